/*
 * Moves an ActionEventBuilder's status code, URL, feedback URL and feedback text between the model
 * and a JSONObject. fromJson and toJson only cast the model and delegate to private static
 * helpers, so a model of another type raises ClassCastException. Parsing fills every field from
 * the object, using 0 and "" for absent keys. Building writes only a non-zero status and non-empty
 * strings.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.action.ActionEventBuilder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialStatusConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((ActionEventBuilder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((ActionEventBuilder) jsonModel, jSONObject);
    }

    /**
     * Nothing is touched when the object is null, so earlier values on the builder survive. With a
     * non-null object all four fields are replaced, even if their keys are missing.
     */
    private static void parseFields(ActionEventBuilder actionEventBuilder, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt also accepts doubles and numeric strings and truncates them, e.g. 2.9 becomes
            // 2; non-numeric values yield 0.
            actionEventBuilder.status = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 37));
            actionEventBuilder.url = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
            // An explicit JSON null comes back from optString as the text "null" and is stored as
            // "".
            if (JSONObject.NULL.toString().equals(actionEventBuilder.url)) {
                actionEventBuilder.url = "";
            }
            actionEventBuilder.feedbackUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
            if (JSONObject.NULL.toString().equals(actionEventBuilder.feedbackUrl)) {
                actionEventBuilder.feedbackUrl = "";
            }
            actionEventBuilder.feedbackText = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
            if (JSONObject.NULL.toString().equals(actionEventBuilder.feedbackText)) {
                actionEventBuilder.feedbackText = "";
            }
        }
    }

    private static JSONObject buildJson(ActionEventBuilder actionEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // After parsing, a status of 0 cannot be told apart from an absent key, so it is not
        // written.
        if (actionEventBuilder.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 177), actionEventBuilder.status);
        }
        String str = actionEventBuilder.url;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 74), actionEventBuilder.url);
        }
        String str2 = actionEventBuilder.feedbackUrl;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), actionEventBuilder.feedbackUrl);
        }
        String str3 = actionEventBuilder.feedbackText;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 161), actionEventBuilder.feedbackText);
        }
        return jSONObject;
    }
}
