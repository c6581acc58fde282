/*
 * Converts a CrashMonitorConfig to and from JSON through its one nested MonitorConfig, which maps
 * its own fields. The JsonConverter methods cast the generic model and pass it to the static
 * helpers. Reading fills the passed model in place. Writing adds to the caller's JSONObject, or to
 * a new one, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorConfig;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CrashMonitorParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((CrashMonitorConfig) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonObject((CrashMonitorConfig) jsonModel, json);
    }

    /**
     * A null source returns at once and leaves any existing monitorConfig in place.
     */
    private static void fillFromJson(CrashMonitorConfig crashMonitorConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each non-null parse replaces the old MonitorConfig with a fresh one, even when the
        // nested key is absent; in that case optJSONObject passes null to its parseJson.
        crashMonitorConfig.monitorConfig = new MonitorConfig();
        crashMonitorConfig.monitorConfig.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 204)));
    }

    private static JSONObject toJsonObject(CrashMonitorConfig crashMonitorConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // monitorConfig goes to JsonUtils without a null check.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 151), crashMonitorConfig.monitorConfig);
        return json;
    }
}
