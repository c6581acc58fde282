/*
 * Maps a TkResponseStatus to and from a JSONObject: two strings, status and errorReason, and two
 * ints, errorCode and sequence. The public converter methods cast the model and delegate to the
 * static fromJson and toJson. Reading turns JSON null strings into empty strings and absent
 * numbers into 0. Writing skips every field that holds its default, so the output carries only set
 * values.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TkResponseStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaErrorInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((TkResponseStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((TkResponseStatus) jsonModel, jsonObject);
    }

    private static void fromJson(TkResponseStatus tkResponseStatus, JSONObject jSONObject) {
        // Null input leaves the model untouched instead of clearing it.
        if (jSONObject == null) {
            return;
        }
        tkResponseStatus.status = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 97));
        // optString returns the text "null" when the key holds JSON null; this maps it to "". A
        // real string value "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(tkResponseStatus.status)) {
            tkResponseStatus.status = "";
        }
        // An absent or non-numeric errorCode reads as 0, the same value that toJson treats as
        // unset.
        tkResponseStatus.errorCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 60));
        tkResponseStatus.errorReason = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
        if (JSONObject.NULL.toString().equals(tkResponseStatus.errorReason)) {
            tkResponseStatus.errorReason = "";
        }
        tkResponseStatus.sequence = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 99));
    }

    private static JSONObject toJson(TkResponseStatus tkResponseStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = tkResponseStatus.status;
        // Both null and "" count as unset, so a status of "" adds no key while "ok" would be
        // written.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), tkResponseStatus.status);
        }
        // A zero errorCode is omitted; reading it back through optInt still yields 0.
        if (tkResponseStatus.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 117), tkResponseStatus.errorCode);
        }
        String str2 = tkResponseStatus.errorReason;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 135), tkResponseStatus.errorReason);
        }
        // sequence follows the same rule: 0 is never written, any other value, negative included,
        // is.
        if (tkResponseStatus.sequence != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 175), tkResponseStatus.sequence);
        }
        return jSONObject;
    }
}
