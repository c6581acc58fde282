package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RotateInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model of any other type makes this cast throw ClassCastException.
        parseRotateInfo((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toRotateInfoJson((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    private static void parseRotateInfo(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        // A null source leaves every field, nested ones included, as it was.
        if (json == null) {
            return;
        }
        rotateInfo.title = json.optString(NativeStringDecoder.decodeString(new byte[0], 232));
        // optString turns a JSON null into the text "null", and this maps it back to "".
        if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
            rotateInfo.title = "";
        }
        rotateInfo.subTitle = json.optString(NativeStringDecoder.decodeString(new byte[0], 253));
        if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
            rotateInfo.subTitle = "";
        }
        // A new DownloadTexts replaces any earlier one on each parse. Its parseJson gets whatever
        // optJSONObject returns, which is null when the key is absent or not an object.
        rotateInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        rotateInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 86)));
        // Each axis is stored on the model before it is parsed, so x, y and z always refer to new
        // objects after this method, even when the source has no data for them.
        AdMatrixInfo.RotateDegreeInfo xDegreeInfo = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.x = xDegreeInfo;
        xDegreeInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 214)));
        AdMatrixInfo.RotateDegreeInfo yDegreeInfo = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.y = yDegreeInfo;
        yDegreeInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 244)));
        AdMatrixInfo.RotateDegreeInfo zDegreeInfo = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.z = zDegreeInfo;
        zDegreeInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 2)));
        // optBoolean defaults to false, so a missing or non-boolean value disables rotation.
        rotateInfo.enable = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 183));
    }

    private static JSONObject toRotateInfoJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        if (json == null) {
            // Keys go into the caller's object when one is given; only a null target gets a new
            // one.
            json = new JSONObject();
        }
        String title = rotateInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 231), rotateInfo.title);
        }
        String subTitle = rotateInfo.subTitle;
        if (subTitle != null && !subTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 115), rotateInfo.subTitle);
        }
        // Nested models are passed to putJsonModel without a null check here, unlike the strings
        // above, which are skipped when null or empty.
        JsonUtils.putJsonModel(json, StringDecoder.decodeAndDecrypt(new byte[0], 95), rotateInfo.downloadTexts);
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[0], 168), rotateInfo.x);
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[0], 194), rotateInfo.y);
        JsonUtils.putJsonModel(json, StringDecoder.decodeAndDecrypt(new byte[0], 108), rotateInfo.z);
        // Only true is written, so false and a missing key look the same after a round trip.
        if (rotateInfo.enable) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 250), rotateInfo.enable);
        }
        return json;
    }
}
