/*
 * Reads and writes FeedPageInfo, a record of feed page status, load and render timings, material
 * details, message strings and a list of FeedPageInfo.PageItem entries. parseJson and toJson cast
 * to FeedPageInfo and forward to private static helpers. Parsing fills each scalar using the
 * optInt, optLong or optString defaults, then rebuilds the item list by letting each PageItem
 * parse its own array element. Building mirrors this. It leaves out zero numbers and null or empty
 * strings, but always writes the item list.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.runtime.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFeedPageInfo((FeedPageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildFeedPageInfoJson((FeedPageInfo) jsonModel, json);
    }

    private static void parseFeedPageInfo(FeedPageInfo jsonModel, JSONObject json) {
        // Returning early on null keeps every field as it was before the call, including
        // materialInfoList.
        if (json == null) {
            return;
        }
        jsonModel.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 244));
        jsonModel.loadStatus = json.optInt(StringDecoder.decodeString(new byte[]{}, 185));
        jsonModel.adNum = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 207));
        jsonModel.type = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 148));
        // loadType and the duration fields go through optLong while the status-like fields use
        // optInt, which would narrow a large number to its low 32 bits.
        jsonModel.loadType = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 217));
        jsonModel.loadDataDuration = json.optLong(StringDecoder.decodeString(new byte[]{}, 230));
        jsonModel.resourceLoadDuration = json.optLong(StringDecoder.decodeString(new byte[]{}, 231));
        jsonModel.materialType = json.optInt(StringDecoder.decodeString(new byte[]{}, 52));
        // As with the other string fields, an explicit JSON null arrives as the text "null" and is
        // cleared to an empty string just below.
        jsonModel.materialUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 196));
        if (JSONObject.NULL.toString().equals(jsonModel.materialUrl)) {
            jsonModel.materialUrl = "";
        }
        // Missing numeric keys, including renderDuration, leave 0, which the build step treats as
        // absent.
        jsonModel.renderDuration = json.optLong(StringDecoder.decodeString(new byte[]{}, 2));
        jsonModel.renderType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 19));
        jsonModel.expectedRenderType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 124));
        jsonModel.convertDuration = json.optLong(StringDecoder.decodeString(new byte[]{}, 121));
        jsonModel.extMsg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 212));
        if (JSONObject.NULL.toString().equals(jsonModel.extMsg)) {
            jsonModel.extMsg = "";
        }
        jsonModel.abParams = json.optString(StringDecoder.decodeString(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(jsonModel.abParams)) {
            jsonModel.abParams = "";
        }
        jsonModel.callbackType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 34));
        // The list is replaced, not appended to, so repeated parses of the same model never pile
        // up items; it is empty, not null, when the array key is missing.
        jsonModel.materialInfoList = new ArrayList();
        JSONArray jsonArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 25));
        if (jsonArray != null) {
            // Every array slot yields one PageItem, so an array of 3 entries gives 3 items. For an
            // element that is not an object, optJSONObject returns null and that null is what
            // PageItem.parseJson receives.
            for (int i = 0; i < jsonArray.length(); i++) {
                FeedPageInfo.PageItem pageItem = new FeedPageInfo.PageItem();
                pageItem.parseJson(jsonArray.optJSONObject(i));
                jsonModel.materialInfoList.add(pageItem);
            }
        }
    }

    private static JSONObject buildFeedPageInfoJson(FeedPageInfo jsonModel, JSONObject json) {
        // A null target is replaced by a new object; otherwise the fields are added to the
        // caller's object and that object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Each scalar is written only when non-zero or non-empty, so after a round trip a value
        // that was really 0 cannot be told apart from a missing key.
        if (jsonModel.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 255), jsonModel.status);
        }
        if (jsonModel.loadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 117), jsonModel.loadStatus);
        }
        if (jsonModel.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 192), jsonModel.adNum);
        }
        if (jsonModel.type != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 145), jsonModel.type);
        }
        if (jsonModel.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 23), jsonModel.loadType);
        }
        if (jsonModel.loadDataDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 185), jsonModel.loadDataDuration);
        }
        if (jsonModel.resourceLoadDuration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 57), jsonModel.resourceLoadDuration);
        }
        if (jsonModel.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 211), jsonModel.materialType);
        }
        // The null check runs first so equals is never called on a null materialUrl.
        if (jsonModel.materialUrl != null && !jsonModel.materialUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 131), jsonModel.materialUrl);
        }
        if (jsonModel.renderDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 190), jsonModel.renderDuration);
        }
        if (jsonModel.renderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 176), jsonModel.renderType);
        }
        if (jsonModel.expectedRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 213), jsonModel.expectedRenderType);
        }
        if (jsonModel.convertDuration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 60), jsonModel.convertDuration);
        }
        if (jsonModel.extMsg != null && !jsonModel.extMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 48), jsonModel.extMsg);
        }
        if (jsonModel.abParams != null && !jsonModel.abParams.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 149), jsonModel.abParams);
        }
        if (jsonModel.callbackType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 164), jsonModel.callbackType);
        }
        // materialInfoList is written with no null or size check, so the call is made even for an
        // empty list.
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 189), jsonModel.materialInfoList);
        return json;
    }
}
