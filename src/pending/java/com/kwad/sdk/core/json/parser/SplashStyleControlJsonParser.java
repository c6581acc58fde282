/*
 * Converts the three disable flags of StatusInfo.SplashStyleControl (shake, rotate, slide) to and
 * from a JSONObject. parseJson and toJson cast the generic model and call static helpers. Those
 * helpers read each flag with optBoolean and write only the flags that are set.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashStyleControlJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo.SplashStyleControl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo.SplashStyleControl) jsonModel, jSONObject);
    }

    private static void readFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optBoolean yields false when the key is missing or its value can't be read as a
            // boolean, so absent flags read as not disabled.
            splashStyleControl.disableShake = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
            splashStyleControl.disableRotate = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
            splashStyleControl.disableSlide = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 105));
        }
    }

    private static JSONObject writeFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true flags are written, and a false flag adds no key, which optBoolean reads as
        // false when the key is absent. For example, a control with only disableRotate set
        // produces an object with a single entry.
        if (splashStyleControl.disableShake) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 133), splashStyleControl.disableShake);
        }
        if (splashStyleControl.disableRotate) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 232), splashStyleControl.disableRotate);
        }
        if (splashStyleControl.disableSlide) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 121), splashStyleControl.disableSlide);
        }
        return jSONObject;
    }
}
