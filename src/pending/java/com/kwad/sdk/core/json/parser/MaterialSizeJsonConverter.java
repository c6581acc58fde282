/*
 * Maps an AdInfo.MaterialSize, a width and a height stored as ints, to and from a JSONObject.
 * Reading takes both values with optInt, so missing keys give 0. Writing adds only the dimensions
 * that are non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.ByteCodec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MaterialSizeJsonConverter
implements JsonConverter {
    @Override
    public final void parse(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a MaterialSize.
        MaterialSizeJsonConverter.readSize((AdInfo.MaterialSize)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return MaterialSizeJsonConverter.writeSize((AdInfo.MaterialSize)jsonModel, jSONObject);
    }

    /**
     * A null object leaves the size unchanged; otherwise both dimensions are replaced, and a
     * fractional value such as 720.5 becomes 720.
     */
    private static void readSize(AdInfo.MaterialSize materialSize, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        materialSize.width = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 234));
        materialSize.height = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 170));
    }

    /**
     * Fills the passed object in place, or a new one when none is given, and returns it.
     */
    private static JSONObject writeSize(AdInfo.MaterialSize materialSize, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // A size of width 640 and height 0 writes only the width key.
        if (materialSize.width != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[0], 142), materialSize.width);
        }
        if (materialSize.height != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[0], 146), materialSize.height);
        }
        return jSONObject2;
    }
}
