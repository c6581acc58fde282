/*
 * Converts a TachikomaAction model, two strings and two ints, to and from a JSON object whose keys
 * come from decoder calls. Reading copies name and extra with optString and blanks the text
 * "null", and reads actionType and code with optInt, defaulting to 0. Writing adds only strings
 * that are not empty and ints that are not zero, so a read followed by a write drops any field
 * left at its default. Both directions accept a null object: read returns at once, and write makes
 * a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.data.TachikomaAction;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaActionParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any model that is not a TachikomaAction makes this cast throw ClassCastException.
        TachikomaActionParser.readFields((TachikomaAction)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return TachikomaActionParser.writeFields((TachikomaAction)jsonModel, jSONObject);
    }

    private static void readFields(TachikomaAction action, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A JSON null read as a string is stored as an empty string.
        action.name = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 82));
        if (JSONObject.NULL.toString().equals(action.name)) {
            action.name = "";
        }
        // An actionType that is missing or not numeric reads as 0, the same value the writer
        // treats as absent.
        action.actionType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 124));
        action.code = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 174));
        action.extra = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 214));
        // The same blanking as for name applies, so extra is never left holding "null" after a
        // read.
        if (JSONObject.NULL.toString().equals(action.extra)) {
            action.extra = "";
        }
    }

    private static JSONObject writeFields(TachikomaAction action, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null name is caught before equals is called, so it is skipped instead of throwing.
        if (action.name != null && !action.name.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 77), action.name);
        }
        if (action.actionType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 150), action.actionType);
        }
        // code is skipped at 0 like actionType: a code of 0 writes nothing, while 3 writes 3.
        if (action.code != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 24), action.code);
        }
        if (action.extra != null && !action.extra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 84), action.extra);
        }
        return jSONObject;
    }
}
