/*
 * Converts between AdInfo.AdStyleConfInfo models and JSON objects for the JsonConverter interface.
 * parse casts the model and fills its fields from keys read with optInt, optLong and optBoolean.
 * It also builds fresh nested AdShowVideoH5Info and NativeAdInfo objects, each of which parses its
 * own sub-object. toJson casts the model and writes the same fields back, either into the given
 * object or into a new one. Keys are produced at run time by the two decoder classes. Most scalar
 * fields are written only when they differ from zero or false.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdStyleConfParser implements JsonConverter {

    /**
     * A null json leaves every field untouched. Otherwise every field is overwritten, so a key
     * missing from json resets its field to the opt default (0 or false) rather than keeping an
     * earlier value.
     */
    private static void parseStyleConf(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is a decoded string turned into a number with new Integer. That conversion
        // runs even when the key is present, and it throws NumberFormatException if the text is
        // not an integer. rewardSkipConfirmSwitch and adPushIntervalTime get their fallbacks the
        // same way.
        adStyleConfInfo.fullScreenSkipShowTime = json.optInt(StringDecoder.decode(new byte[]{}, 89), new Integer(StringDecoder.decode(new byte[]{}, 23)).intValue());
        adStyleConfInfo.rewardSkipConfirmSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 131), new Integer(NativeStringDecoder.decode(new byte[]{}, 107)).intValue());
        // optLong with no fallback gives 0 for a missing key, and toJson treats 0 as a reason to
        // skip the key.
        adStyleConfInfo.closeDelaySeconds = json.optLong(StringDecoder.decode(new byte[]{}, 150));
        adStyleConfInfo.playableCloseSeconds = json.optLong(NativeStringDecoder.decode(new byte[]{}, 155));
        adStyleConfInfo.rewardVideoInteractSwitch = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 187));
        // The new instance is attached before parsing, so the field is non-null even when the
        // sub-object is missing and optJSONObject hands null to parseJson.
        AdInfo.AdShowVideoH5Info adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        adStyleConfInfo.adShowVideoH5Info = adShowVideoH5Info;
        adShowVideoH5Info.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 14)));
        adStyleConfInfo.adPushSwitch = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 113));
        adStyleConfInfo.adPushShowAfterTime = json.optInt(NativeStringDecoder.decode(new byte[]{}, 98));
        adStyleConfInfo.adPushIntervalTime = json.optInt(NativeStringDecoder.decode(new byte[]{}, 34), new Integer(StringDecoder.decode(new byte[]{}, 223)).intValue());
        AdInfo.NativeAdInfo nativeAdInfo = new AdInfo.NativeAdInfo();
        adStyleConfInfo.nativeAdInfo = nativeAdInfo;
        nativeAdInfo.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 172)));
        adStyleConfInfo.useNativeForOuterLiveAd = json.optBoolean(StringDecoder.decode(new byte[]{}, 72));
        adStyleConfInfo.adPushDownloadJumpType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 162));
        adStyleConfInfo.actionBarType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 84));
        adStyleConfInfo.endCardType = json.optInt(StringDecoder.decode(new byte[]{}, 229));
        adStyleConfInfo.confirmCardType = json.optInt(StringDecoder.decode(new byte[]{}, 176));
        adStyleConfInfo.innerAdType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 17));
    }

    /**
     * When json is non-null, keys are added into it and the same object is returned, so callers
     * can merge into an existing object. A null json yields a new JSONObject.
     */
    private static JSONObject toJsonStyleConf(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        // This field and rewardSkipConfirmSwitch go to putValue with no zero check, unlike most
        // fields below.
        JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 81), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 221), adStyleConfInfo.rewardSkipConfirmSwitch);
        // From here on, zero or false fields are skipped. For example, closeDelaySeconds of 0 adds
        // nothing, while 5 is passed to putValue as 5L.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 33), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 173), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 34), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // Nested models are passed to putModel with no null check here.
        JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 17), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 0), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 190), adStyleConfInfo.adPushShowAfterTime);
        }
        // adPushIntervalTime is passed on unconditionally, like the first two fields.
        JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 245), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 83), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 224), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 92), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 177), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 37), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 33), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 135), adStyleConfInfo.innerAdType);
        }
        return result;
    }

    /**
     * The cast throws ClassCastException for any model that is not an AdInfo.AdStyleConfInfo, so
     * this converter serves only that type.
     */
    @Override
    public final void parse(JsonModel jsonModel, JSONObject json) {
        parseStyleConf((AdInfo.AdStyleConfInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonStyleConf((AdInfo.AdStyleConfInfo)jsonModel, json);
    }
}
