/*
 * Converts the available flag and integer type of TachikomaStateInfo to and from a JSONObject,
 * with parseJson and toJson casting the model and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TachikomaStateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel tachikomaStateInfo, JSONObject json) {
        readFields((TachikomaStateInfo) tachikomaStateInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel tachikomaStateInfo, JSONObject json) {
        return writeFields((TachikomaStateInfo) tachikomaStateInfo, json);
    }

    /**
     * A null json is ignored. Otherwise both fields are overwritten, with false and 0 for keys
     * that are missing or of the wrong type.
     */
    private static void readFields(TachikomaStateInfo tachikomaStateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        tachikomaStateInfo.available = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 219));
        tachikomaStateInfo.type = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
    }

    private static JSONObject writeFields(TachikomaStateInfo tachikomaStateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true and non-zero values are written, so a model with available false and type 0
        // yields an empty JSONObject when json starts as null.
        boolean available = tachikomaStateInfo.available;
        if (available) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 133), available);
        }
        int type = tachikomaStateInfo.type;
        if (type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 105), type);
        }
        return json;
    }
}
