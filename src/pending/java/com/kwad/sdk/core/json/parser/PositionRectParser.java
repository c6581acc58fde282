/*
 * Converts a PositionRect to and from a JSONObject, with x and y as doubles and width and height
 * as ints. parseJson reads all four with optDouble or optInt. toJson writes only nonzero values,
 * so a zero field is carried by leaving its key out.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.PositionRect;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PositionRectParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        PositionRect positionRect = (PositionRect) jsonModel;
        if (jSONObject != null) {
            // optDouble gives NaN for a missing key or a non-numeric value, not 0, unlike optInt
            // for width and height.
            positionRect.x = jSONObject.optDouble(NativeStringDecoder.decodeString(new byte[0], 251));
            positionRect.y = jSONObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 185));
            positionRect.width = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 77));
            positionRect.height = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 67));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        PositionRect positionRect = (PositionRect) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // NaN compares unequal to 0.0, so a coordinate read as NaN passes this check and is
        // written.
        if (positionRect.x != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 135), positionRect.x);
        }
        if (positionRect.y != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 210), positionRect.y);
        }
        // A width of 0 is omitted and reads back as 0 through optInt.
        if (positionRect.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 219), positionRect.width);
        }
        if (positionRect.height != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 197), positionRect.height);
        }
        return jSONObject;
    }
}
