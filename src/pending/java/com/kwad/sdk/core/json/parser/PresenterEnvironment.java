/*
 * Converts between an AdMatrixInfo.AdDataV2 model and a JSONObject, one model field per JSON key.
 * The two JsonConverter entry points cast their JsonModel argument to AdDataV2 and pass it to a
 * private static worker, so the converter keeps no state between calls. parseFields rebuilds the
 * template list from a JSON array and then gives each of the 41 nested sub-model fields a new
 * instance that parses its own JSON object. buildJson walks the same fields in the same order and
 * writes each one back under a key returned by a decoder call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless converter: all work happens in the static helpers on the arguments passed in, so one
 * instance can serve any number of models and threads, as long as callers do not share a model or
 * a target JSONObject.
 */
public final class PresenterEnvironment implements JsonConverter {
    /**
     * Any JsonModel other than AdMatrixInfo.AdDataV2 (or a subclass) fails the cast with a
     * ClassCastException before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model is filled in place; nothing is returned, so callers read the result from the
        // object they passed.
        parseFields((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Same cast rule as parseJson; the returned object is the one buildJson filled, which is the
     * caller's own jSONObject whenever it is non-null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Overwrites every field it handles with a newly created object, so values from an earlier
     * parse never carry over into a later one. The only exception is a null JSON argument.
     */
    private static void parseFields(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        // With null input the model is left as it was, including a templateDataList that may still
        // be null or hold older entries. Callers cannot tell this case from a successful parse.
        if (jSONObject == null) {
            return;
        }
        AdMatrixInfo.AdDataV2 adDataV22 = adDataV2;
        // The list is replaced rather than cleared, so a list reference taken before this call
        // keeps its old contents.
        adDataV22.templateDataList = new ArrayList<>();
        // optJSONArray gives null both when the key is absent and when its value is not an array.
        // In either case the list stays empty instead of null.
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 47));
        if (optJSONArray != null) {
            // One TemplateData is added per array slot, so the list size always equals the array
            // length. For example, a three-element array yields three entries, in the same order.
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
                // optJSONObject returns null for a slot that is not a JSON object, and that null
                // is passed on to TemplateData.parseJson unchanged. The entry is still added to
                // the list.
                templateData.parseJson(optJSONArray.optJSONObject(i));
                adDataV22.templateDataList.add(templateData);
            }
        }
        // From here each field follows the same pattern: create the instance first, then let it
        // parse the matching nested object. After a non-null parse, every one of these fields
        // therefore refers to an object, even when its key is missing and optJSONObject hands
        // parseJson a null.
        adDataV22.bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        adDataV22.bottomBannerInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 54)));
        adDataV22.actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
        adDataV22.actionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 9)));
        adDataV22.aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        adDataV22.aggregationCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 111)));
        // BaseMatrixTemplate is the declared type for many fields (half card, compliance, download
        // confirm, middle, action bar, top bar and others). Their parsing differs only in the key
        // they read.
        adDataV22.halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.halfCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 194)));
        adDataV22.endCardInfo = new AdMatrixInfo.EndCardInfo();
        adDataV22.endCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 35)));
        adDataV22.interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        adDataV22.interstitialCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 251)));
        // FeedInfo backs three fields: feedInfo here and the two adUnionFeedLive fields below.
        // Each field gets its own instance, so changing one does not affect the others.
        adDataV22.feedInfo = new AdMatrixInfo.FeedInfo();
        adDataV22.feedInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 13)));
        adDataV22.feedTKCardInfo = new AdMatrixInfo.FeedTKInfo();
        adDataV22.feedTKCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
        adDataV22.drawTKCardInfo = new AdMatrixInfo.DrawTKInfo();
        adDataV22.drawTKCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 127)));
        // The key comes from a separate decoder call, so this field reads its own entry rather
        // than sharing feedInfo's object.
        adDataV22.adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        adDataV22.adUnionFeedLiveMediaInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 172)));
        adDataV22.adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        adDataV22.adUnionFeedLiveTemplateInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 59)));
        adDataV22.nativeAdInfo = new AdMatrixInfo.NativeMatrixAdInfo();
        adDataV22.nativeAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 9)));
        adDataV22.complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.complianceCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 197)));
        adDataV22.downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.downloadConfirmCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 187)));
        adDataV22.splashInfo = new AdMatrixInfo.SplashInfo();
        adDataV22.splashInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 87)));
        adDataV22.neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        adDataV22.neoVideoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 57)));
        adDataV22.fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        adDataV22.fullScreenInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 214)));
        adDataV22.middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.middleTKCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 133)));
        adDataV22.actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.actionBarTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 150)));
        adDataV22.topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.topBarTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 235)));
        adDataV22.splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        adDataV22.splashPlayCardTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 56)));
        adDataV22.splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        adDataV22.splashEndCardTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 255)));
        adDataV22.topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        adDataV22.topFloorTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 163)));
        adDataV22.activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        adDataV22.activityMiddlePageInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 186)));
        adDataV22.bannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
        adDataV22.bannerTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 126)));
        adDataV22.confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.confirmTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 2)));
        adDataV22.playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.playendTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 9)));
        adDataV22.activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.activityTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 190)));
        adDataV22.neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.neoTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 224)));
        // The reward video fields (interact, task, web task close) each get a dedicated model
        // type, unlike the BaseMatrixTemplate fields above.
        adDataV22.rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        adDataV22.rewardVideoInteractInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 202)));
        adDataV22.rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        adDataV22.rewardVideoTaskInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 228)));
        adDataV22.rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        adDataV22.rewardWebTaskCloseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 166)));
        adDataV22.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adDataV22.merchantLiveReservationInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 36)));
        adDataV22.pushTKInfo = new AdMatrixInfo.PushTKInfo();
        adDataV22.pushTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 202)));
        adDataV22.splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.splashActionBarInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 175)));
        adDataV22.videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.videoLiveTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 98)));
        adDataV22.preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        adDataV22.preLandingPageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 255)));
        adDataV22.installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        adDataV22.installedActivateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 163)));
        adDataV22.videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV22.videoImageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 47)));
        adDataV22.dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
        adDataV22.dynamicAdStyleInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 112)));
        adDataV22.styleComponentInfo = new AdMatrixInfo.StyleComponentInfo();
        // The last assignment; the method adds nothing beyond the 41 sub-models and the template
        // list. A new AdDataV2 field needs its own create-and-parse pair here and a matching put
        // in buildJson.
        adDataV22.styleComponentInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 59)));
    }

    /**
     * Writes the template list and all 41 sub-models into a JSON object and returns it. Keys that
     * already exist in a caller-supplied object are replaced, because JSONObject.put overwrites,
     * and any other keys in it are kept.
     */
    private static JSONObject buildJson(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        JSONObject jSONObject2;
        // A new object is made only when the caller passes null; otherwise the caller's object is
        // changed in place and also returned.
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        } else {
            jSONObject2 = jSONObject;
        }
        // The list is written with putValue rather than putModel, so its elements are handled by
        // JsonUtils's generic value path and not one model at a time. What happens to a null list
        // is left to JsonUtils.
        JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 251), adDataV2.templateDataList);
        // Each key comes from its own decoder call, separate from the one used in parseFields. A
        // field only survives a parse after build if both calls yield the same string.
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 8), adDataV2.bottomBannerInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 140), adDataV2.actionBarInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 85), adDataV2.aggregationCardInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 213), adDataV2.halfCardInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 201), adDataV2.endCardInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 206), adDataV2.interstitialCardInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 212), adDataV2.feedInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 31), adDataV2.feedTKCardInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 155), adDataV2.drawTKCardInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 229), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 149), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 165), adDataV2.nativeAdInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 34), adDataV2.complianceCardInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 87), adDataV2.splashInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 87), adDataV2.neoVideoInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), adDataV2.fullScreenInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 204), adDataV2.middleTKCardInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 156), adDataV2.actionBarTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 129), adDataV2.topBarTKInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 117), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), adDataV2.splashEndCardTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 136), adDataV2.topFloorTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 82), adDataV2.activityMiddlePageInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 16), adDataV2.bannerTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 98), adDataV2.confirmTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 236), adDataV2.playendTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 101), adDataV2.activityTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 133), adDataV2.neoTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 245), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 201), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 29), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 139), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 195), adDataV2.pushTKInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), adDataV2.splashActionBarInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 220), adDataV2.videoLiveTKInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 40), adDataV2.preLandingPageTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 158), adDataV2.installedActivateInfo);
        JsonUtils.putModel(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 233), adDataV2.videoImageTKInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 84), adDataV2.dynamicAdStyleInfo);
        JsonUtils.putModel(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 39), adDataV2.styleComponentInfo);
        // The same reference that was filled is returned, so `toJson(model, existing) == existing`
        // holds for any non-null existing.
        return jSONObject2;
    }
}
