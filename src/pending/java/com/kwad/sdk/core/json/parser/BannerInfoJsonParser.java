/*
 * Reads and writes the banner settings of AdInfo.AdBannerInfo, which are two int video options and
 * a carousel flag. The JsonConverter methods cast the model and delegate to the private helpers,
 * and both helpers treat 0 and false as absent.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BannerInfoJsonParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdInfo.AdBannerInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdInfo.AdBannerInfo) jsonModel, jsonObject);
    }

    /**
     * A null object changes nothing; a missing key sets an int to 0 and the flag to false, because
     * those are the optInt and optBoolean defaults.
     */
    private static void parseFields(AdInfo.AdBannerInfo adBannerInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adBannerInfo.videoSoundType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 210));
        adBannerInfo.videoAutoPlayType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 229));
        adBannerInfo.isSupportCarousel = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 26));
    }

    /**
     * Each field is emitted only when it is non-default, so an info with videoSoundType 0,
     * videoAutoPlayType 2 and no carousel writes exactly one key.
     */
    private static JSONObject buildJson(AdInfo.AdBannerInfo adBannerInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adBannerInfo.videoSoundType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 231), adBannerInfo.videoSoundType);
        }
        if (adBannerInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 6), adBannerInfo.videoAutoPlayType);
        }
        if (adBannerInfo.isSupportCarousel) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 35), adBannerInfo.isSupportCarousel);
        }
        return jSONObject;
    }
}
