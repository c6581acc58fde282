/*
 * Converts the show type of PreLandingPageTKInfo to and from a JSONObject through the
 * JsonConverter methods. Unlike the converters that skip zero values, this one writes the field
 * every time. That is needed because reading gives a missing key a fallback parsed from a decoded
 * string.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class PreLandingPageTkInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // A model of any other type makes this cast throw ClassCastException.
        readFields((PreLandingPageTKInfo) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeFields((PreLandingPageTKInfo) model, jsonobject);
    }

    private static void readFields(PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback is made by parsing a decoded string with new Integer. This parse runs on
        // every call, whether or not the key is present.
        preLandingPageTKInfo.preLandingPageShowType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 23), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 201)).intValue());
    }

    private static JSONObject writeFields(PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Written even when zero. Leaving it out would make a later read return the parsed
        // fallback instead of the stored value.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 49), preLandingPageTKInfo.preLandingPageShowType);
        return jSONObject;
    }
}
