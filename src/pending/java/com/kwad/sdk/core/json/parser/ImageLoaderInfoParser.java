/*
 * Converts the three int counters and the double duration of an ImageLoaderInfo to and from a
 * JSONObject. The public JsonConverter methods cast the model and call private static helpers.
 * Reading takes defaults for missing keys, and writing leaves out values equal to zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ImageLoaderInfoParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((ImageLoaderInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((ImageLoaderInfo) model, json);
    }

    /**
     * Null input leaves info unchanged. The counts are read one by one, with no cross-check
     * between them.
     */
    private static void parseJson(ImageLoaderInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        info.totalCount = jsonObject.optInt(NativeStringDecoder.decodeString( new byte[]{}, 165));
        info.failedCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt( new byte[]{}, 134));
        info.successCount = jsonObject.optInt(NativeStringDecoder.decodeString( new byte[]{}, 162));
        // optDouble returns NaN, not 0, when the key is absent or the value is not numeric.
        info.duration = jsonObject.optDouble(StringDecoder.decodeAndDecrypt( new byte[]{}, 189));
    }

    private static JSONObject toJson(ImageLoaderInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (info.totalCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 216), info.totalCount);
        }
        if (info.failedCount != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 221), info.failedCount);
        }
        if (info.successCount != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 220), info.successCount);
        }
        // NaN compares unequal to 0.0, so a duration left as NaN by parsing passes this test and
        // reaches putValue.
        if (info.duration != 0.0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 211), info.duration);
        }
        return jsonObject;
    }
}
