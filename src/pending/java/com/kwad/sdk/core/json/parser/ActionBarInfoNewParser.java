/*
 * Converts an action-bar model's two fields to and from a JSON object. readFromJson casts the
 * model and copies a long and an int out of the object, and writeToJson casts it and puts back
 * each field that is not zero. Every JSON key comes from a call to a string decoder rather than a
 * literal. Reading a null object changes nothing, while writing into a null object builds a fresh
 * one and returns it.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ActionBarInfoNewParser
implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other model type is passed in.
        ActionBarInfoNewParser.readFields((AdMatrixInfo.ActionBarInfoNew)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jSONObject) {
        return ActionBarInfoNewParser.writeFields((AdMatrixInfo.ActionBarInfoNew)jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        actionBarInfoNew.maxTimeOut = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 30));
        actionBarInfoNew.cardType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 202));
    }

    private static JSONObject writeFields(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is what optLong gives for an absent key, so a zero field is left out of the output
        // instead of written.
        if (actionBarInfoNew.maxTimeOut != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 162), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 72), actionBarInfoNew.cardType);
        }
        return jSONObject;
    }
}
