/*
 * Converts a creative-parameter model to and from a JSON object holding one long field. The
 * interface methods cast the generic model and hand off to private static helpers. Parsing leaves
 * the model unchanged when given a null object, and building creates a new object when passed
 * null.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.CreativeJsHandler.CreativeParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CreativeIdCodec implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        parseCreativeId((CreativeParam) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return buildCreativeId((CreativeParam) jsonModel, jSONObject);
    }

    private static void parseCreativeId(CreativeParam param, org.json.JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong uses the fallback when the key is missing or not convertible. The fallback comes
        // from parsing a decoded string with new Long, which throws NumberFormatException if that
        // text is not numeric.
        param.creativeId = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 204),
                new Long(NativeStringDecoder.decodeString(new byte[]{}, 188)).longValue());
    }

    private static JSONObject buildCreativeId(CreativeParam param, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The id is written even when it is zero, unlike the zero-skipping fields in the other
        // codecs.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 203), param.creativeId);
        return jSONObject;
    }

}
