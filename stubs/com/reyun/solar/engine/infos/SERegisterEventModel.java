/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine), which no registry serves: a
 * registration event. Only the members that the app calls.
 */
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public final class SERegisterEventModel {
    public final String registerType;
    public final String registerStatus;
    public final JSONObject customProperties;

    public SERegisterEventModel(String registerType, String registerStatus, JSONObject customProperties) {
        this.registerType = registerType;
        this.registerStatus = registerStatus;
        this.customProperties = customProperties;
    }
}
