/*
 * Maps AdInfo.AdShowVideoH5Info to and from org.json: a page-type int plus three booleans for
 * looping, muting and clicking a video on an H5 page. Parsing reads each key with optInt or
 * optBoolean, so a missing key gives 0 or false. Writing emits only non-default values, so a model
 * with all defaults adds no keys to the target.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdShowVideoH5InfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonObject((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }



    /**
     * A null source leaves the model unchanged. Otherwise all four fields are set, with
     * non-numeric or non-boolean values falling back to 0 or false.
     */
    private static void fillFromJson(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adShowVideoH5Info.showPageType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 85));
        adShowVideoH5Info.videoAutoLoopAtH5 = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 254));
        adShowVideoH5Info.videoMutedAtH5 = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
        adShowVideoH5Info.videoClickAtH5 = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 7));
    }

    private static JSONObject toJsonObject(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // With showPageType 2 and all flags false, only the page type reaches putValue; with
        // showPageType 0 and all flags false, nothing does.
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 52), adShowVideoH5Info.showPageType);
        }
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 9), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 172), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 188), adShowVideoH5Info.videoClickAtH5);
        }
        return jSONObject;
    }
}
