/*
 * Converts a WebCardVideoPositionHandler.VideoPosition between the model and a JSONObject. The
 * model holds four double ratios and five int pixel values: margins, size and border radius.
 * parseJson and toJsonObject cast the model and call fromJson and toJson. fromJson sets every
 * field from its key, and toJson writes a field only when it is not zero. The double and int
 * fields differ in what an absent key yields.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPositionParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonObject(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jsonObject);
    }

    private static void fromJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        // Null input returns before any field is assigned.
        if (jSONObject == null) {
            return;
        }
        // optDouble returns NaN, not 0.0, for an absent or non-numeric key, so a missing ratio
        // reads as NaN.
        videoPosition.leftMarginRation = jSONObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 47));
        videoPosition.topMarginRation = jSONObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 184));
        videoPosition.widthRation = jSONObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
        videoPosition.heightWidthRation = jSONObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 159));
        // The int fields read as 0 when absent; a double input such as 12.7 is cut to 12 by
        // optInt.
        videoPosition.leftMargin = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 129));
        videoPosition.topMargin = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 208));
        videoPosition.width = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 62));
        videoPosition.height = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 224));
        videoPosition.borderRadius = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 241));
    }

    private static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        // A new object is made when the caller passes null, and it is the one returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        double d = videoPosition.leftMarginRation;
        // The test is exact inequality with 0.0. Since NaN never equals 0.0, a NaN ratio passes
        // this check just like 0.25 would.
        if (d != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 21), d);
        }
        double d2 = videoPosition.topMarginRation;
        if (d2 != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), d2);
        }
        double d3 = videoPosition.widthRation;
        if (d3 != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 181), d3);
        }
        double d4 = videoPosition.heightWidthRation;
        if (d4 != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 136), d4);
        }
        int i = videoPosition.leftMargin;
        // Int fields are skipped only at exactly 0, so negative margins such as -4 are still
        // written.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 92), i);
        }
        int i2 = videoPosition.topMargin;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 14), i2);
        }
        int i3 = videoPosition.width;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 92), i3);
        }
        int i4 = videoPosition.height;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 174), i4);
        }
        int i5 = videoPosition.borderRadius;
        // borderRadius is the last field; 0 means no key is added.
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 139), i5);
        }
        return jSONObject;
    }
}
