/*
 * Maps the base metadata of a photo or video item (PhotoInfo.BaseInfo) to and from a JSONObject:
 * id, title and description text, counters, timestamps, watermark settings and a toolbar flag.
 * parseJson and toJson cast the generic model and delegate to static methods that read or write
 * one key per field, each key produced by a decoder call. Parsing fills every field, using
 * org.json defaults except for the two watermark fields, which have decoded fallbacks. Building
 * drops empty strings, zeros and false, but always writes the watermark pair.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PhotoBaseInfoJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseBaseInfo((PhotoInfo.BaseInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildBaseInfoJson((PhotoInfo.BaseInfo) model, json);
    }

    /**
     * Null json returns with obj unchanged. optLong and optInt return 0 for a missing key, so
     * every counter and time not in the input ends up 0.
     */
    private static void parseBaseInfo(PhotoInfo.BaseInfo obj, JSONObject json) {
        if (json == null) {
            return;
        }
        obj.photoId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 172));
        obj.sdkExtraData = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 74));
        if (JSONObject.NULL.toString().equals(obj.sdkExtraData)) {
            obj.sdkExtraData = "";
        }
        obj.title = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(obj.title)) {
            obj.title = "";
        }
        obj.photoDescribeSize = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 58));
        obj.photoTitleSize = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 61));
        obj.shareUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(obj.shareUrl)) {
            obj.shareUrl = "";
        }
        // Unlike the other numbers, these two fields have non-zero fallbacks. The fallback text is
        // parsed by new Integer and new Long each time this runs, even when the key is present, so
        // text that is not numeric would throw NumberFormatException.
        obj.waterMarkPosition = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 235), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 164)));
        obj.waterMarkShowDuration = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 58), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 30)));
        obj.recoExt = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(obj.recoExt)) {
            obj.recoExt = "";
        }
        obj.likeCount = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 50));
        obj.commentCount = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 214));
        obj.viewCount = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
        obj.createTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 149));
        obj.videoDesc = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 62));
        if (JSONObject.NULL.toString().equals(obj.videoDesc)) {
            obj.videoDesc = "";
        }
        obj.playTimes = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 23));
        obj.videoUrlCacheTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 165));
        obj.contentSourceType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 183));
        obj.toolbarDisable = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 74));
    }

    /**
     * Fills the given object, or a new one when json is null, and returns it.
     */
    private static JSONObject buildBaseInfoJson(PhotoInfo.BaseInfo obj, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero ids and counts are left out, so a reader sees no key rather than 0.
        if (obj.photoId != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 112), obj.photoId);
        }
        if (obj.sdkExtraData != null && !obj.sdkExtraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 212), obj.sdkExtraData);
        }
        if (obj.title != null && !obj.title.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 59), obj.title);
        }
        if (obj.photoDescribeSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 40), obj.photoDescribeSize);
        }
        if (obj.photoTitleSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 77), obj.photoTitleSize);
        }
        if (obj.shareUrl != null && !obj.shareUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 33), obj.shareUrl);
        }
        // These are the only fields whose parse fallback is not 0. Skipping a 0 here would
        // therefore not mean the same as a missing key, so both are written unconditionally.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 239), obj.waterMarkPosition);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 160), obj.waterMarkShowDuration);
        if (obj.recoExt != null && !obj.recoExt.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 70), obj.recoExt);
        }
        if (obj.likeCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16), obj.likeCount);
        }
        if (obj.commentCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 237), obj.commentCount);
        }
        if (obj.viewCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 67), obj.viewCount);
        }
        if (obj.createTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 181), obj.createTime);
        }
        if (obj.videoDesc != null && !obj.videoDesc.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 170), obj.videoDesc);
        }
        if (obj.playTimes != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), obj.playTimes);
        }
        if (obj.videoUrlCacheTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 176), obj.videoUrlCacheTime);
        }
        if (obj.contentSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 243), obj.contentSourceType);
        }
        // Only true is written, since false is what optBoolean returns for a missing key.
        if (obj.toolbarDisable) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 94), obj.toolbarDisable);
        }
        return json;
    }
}
