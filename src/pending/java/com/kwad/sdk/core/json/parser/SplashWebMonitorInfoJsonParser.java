/*
 * Converts a SplashWebMonitorInfo record to and from a JSONObject: event, status, url, sceneId,
 * durationMs and timeType. The JsonConverter methods cast the generic model and delegate to static
 * helpers. Reading fills every field from a non-null object and uses a default for each missing
 * value. Writing emits only the fields that hold a non-default value.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashWebMonitorInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    private static void readFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Each string field falls back to empty when its key is missing, and is reset from
            // "null" to empty when the JSON value is null.
            splashWebMonitorInfo.event = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 12));
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
                splashWebMonitorInfo.event = "";
            }
            // optInt returns 0 for a missing key or a value that can't be read as a number. A
            // numeric string such as "200" is converted to 200.
            splashWebMonitorInfo.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 97));
            splashWebMonitorInfo.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 10));
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
                splashWebMonitorInfo.url = "";
            }
            splashWebMonitorInfo.sceneId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 38));
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
                splashWebMonitorInfo.sceneId = "";
            }
            // durationMs uses optLong, so a value beyond the int range, say 3000000000, is kept
            // whole rather than truncated.
            splashWebMonitorInfo.durationMs = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 76));
            splashWebMonitorInfo.timeType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 33));
        }
    }

    private static JSONObject writeFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-empty and numbers only when non-zero. As a result, a
        // zero status or duration looks the same in the output as a missing one.
        if (!(splashWebMonitorInfo.event == null || splashWebMonitorInfo.event.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 82), splashWebMonitorInfo.event);
        }
        if (splashWebMonitorInfo.status != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 105), splashWebMonitorInfo.status);
        }
        if (!(splashWebMonitorInfo.url == null || splashWebMonitorInfo.url.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 192), splashWebMonitorInfo.url);
        }
        if (!(splashWebMonitorInfo.sceneId == null || splashWebMonitorInfo.sceneId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 30), splashWebMonitorInfo.sceneId);
        }
        if (splashWebMonitorInfo.durationMs != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 71), splashWebMonitorInfo.durationMs);
        }
        if (splashWebMonitorInfo.timeType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 177), splashWebMonitorInfo.timeType);
        }
        return jSONObject;
    }
}
