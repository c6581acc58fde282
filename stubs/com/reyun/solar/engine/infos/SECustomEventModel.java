/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine), which no registry serves: a custom event.
 * Only the members that the app calls.
 */
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public final class SECustomEventModel {
    public final String customEventName;
    public final JSONObject customProperties;
    public final JSONObject preProperties;

    public SECustomEventModel(String customEventName, JSONObject customProperties, JSONObject preProperties) {
        this.customEventName = customEventName;
        this.customProperties = customProperties;
        this.preProperties = preProperties;
    }
}
