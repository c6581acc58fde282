/*
 * Maps AdStyleInfo models to and from JSON for the JsonConverter interface. parse creates five
 * nested info objects and lets each parse its own sub-object, then reads playableExtraData and
 * slideClick. toJson writes the same members back into a supplied or new object. Keys come from
 * the two decoder classes at run time.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdStyleParser implements JsonConverter {

    /**
     * A null json leaves the model unchanged. Otherwise each nested field gets a new instance,
     * even when its key is missing.
     */
    private static void parseStyleInfo(AdStyleInfo adStyleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        AdStyleInfo.PlayDetailInfo playDetailInfo = new AdStyleInfo.PlayDetailInfo();
        adStyleInfo.playDetailInfo = playDetailInfo;
        playDetailInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 18)));
        AdStyleInfo.PlayEndInfo playEndInfo = new AdStyleInfo.PlayEndInfo();
        adStyleInfo.playEndInfo = playEndInfo;
        playEndInfo.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 167)));
        AdStyleInfo.FeedAdInfo feedAdInfo = new AdStyleInfo.FeedAdInfo();
        adStyleInfo.feedAdInfo = feedAdInfo;
        feedAdInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 30)));
        AdStyleInfo.AdBrowseInfo adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
        adStyleInfo.adBrowseInfo = adBrowseInfo;
        adBrowseInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 150)));
        AdStyleInfo.ExtraDisplayInfo extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
        adStyleInfo.extraDisplayInfo = extraDisplayInfo;
        extraDisplayInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 48)));
        // optString returns "" for a missing key, so after the null check below this field is
        // never null.
        adStyleInfo.playableExtraData = json.optString(NativeStringDecoder.decode(new byte[]{}, 204));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
            adStyleInfo.playableExtraData = "";
        }
        adStyleInfo.slideClick = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 253));
    }

    /**
     * When json is non-null, keys are added into it and it is returned; otherwise a fresh object
     * is returned.
     */
    private static JSONObject toJsonStyleInfo(AdStyleInfo adStyleInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 103), adStyleInfo.playDetailInfo);
        JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 5), adStyleInfo.playEndInfo);
        JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 49), adStyleInfo.feedAdInfo);
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 137), adStyleInfo.adBrowseInfo);
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 2), adStyleInfo.extraDisplayInfo);
        // Null or empty text is skipped, so a model whose key was missing or JSON-null at parse
        // time writes no key back.
        if (adStyleInfo.playableExtraData != null && !adStyleInfo.playableExtraData.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 140), adStyleInfo.playableExtraData);
        }
        // Only a true slideClick is written; false produces no key.
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 64), adStyleInfo.slideClick);
        }
        return result;
    }

    /**
     * Any model that is not an AdStyleInfo makes the cast throw ClassCastException.
     */
    @Override
    public final void parse(JsonModel jsonModel, JSONObject json) {
        parseStyleInfo((AdStyleInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonStyleInfo((AdStyleInfo)jsonModel, json);
    }
}
