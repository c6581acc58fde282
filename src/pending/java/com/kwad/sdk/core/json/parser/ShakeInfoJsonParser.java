/*
 * Converts AdMatrixInfo.ShakeInfo, with its two texts, two ints and two booleans, to and from a
 * JSONObject. parseJson and toJson cast the generic model and delegate to readFields and
 * writeFields, and any other JsonModel type throws ClassCastException. Values equal to their
 * defaults are omitted on write, and they come back as those defaults when read from a missing
 * key.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ShakeInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel shakeInfo, JSONObject json) {
        readFields((AdMatrixInfo.ShakeInfo) shakeInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel shakeInfo, JSONObject json) {
        return writeFields((AdMatrixInfo.ShakeInfo) shakeInfo, json);
    }

    /**
     * A null json leaves every field as it was. Otherwise all six fields are overwritten.
     */
    private static void readFields(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns a JSON null as the text "null", which is reset to "" here and for
        // subtitle.
        shakeInfo.title = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
            shakeInfo.title = "";
        }
        shakeInfo.subtitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
            shakeInfo.subtitle = "";
        }
        // Missing or non-numeric values give 0, and missing or non-boolean flags give false, for
        // acceleration through enable.
        shakeInfo.acceleration = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
        shakeInfo.clickDisabled = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        shakeInfo.componentIndex = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 164));
        shakeInfo.enable = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
    }

    /**
     * Returns a newly built object when json is null.
     */
    private static JSONObject writeFields(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (shakeInfo.title != null && !shakeInfo.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 88), shakeInfo.title);
        }
        if (shakeInfo.subtitle != null && !shakeInfo.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 81), shakeInfo.subtitle);
        }
        // Only non-zero ints and true booleans are written, so a componentIndex of 0 cannot be
        // told apart from an absent one.
        int acceleration = shakeInfo.acceleration;
        if (acceleration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 144), acceleration);
        }
        boolean clickDisabled = shakeInfo.clickDisabled;
        if (clickDisabled) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 115), clickDisabled);
        }
        int componentIndex = shakeInfo.componentIndex;
        if (componentIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 28), componentIndex);
        }
        boolean enable = shakeInfo.enable;
        if (enable) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 195), enable);
        }
        return json;
    }
}
