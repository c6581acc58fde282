/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine), which no registry serves: the attribution
 * callback that the app implements. Only the members that the app implements.
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
