/*
 * Converts an AdInfo model to and from an org.json JSONObject. The two interface methods cast the
 * generic model to AdInfo and hand off to two static helpers, one for reading and one for writing.
 * Reading replaces every field it touches. Each nested section gets a fresh object that parses its
 * own sub-object, the track list is rebuilt from an array, and scalars come from the opt getters
 * with their defaults. Writing passes every nested section and the list to JsonUtils, but writes a
 * scalar only when it differs from the default that reading would produce. Each key is obtained
 * from a decode call at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.AutogenJsonParser;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdInfoJsonParser implements AutogenJsonParser {

	/**
	 * Fills the given model from jsonResult. A model that is not an AdInfo makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonResult) {
		parseAdInfo((AdInfo) jsonModel, jsonResult);
	}

	/**
	 * Serialises the model into jsonResult, or into a new object when jsonResult is null, and
	 * returns the object written to. The same cast rule as parseJson applies.
	 */
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonResult) {
		return toAdInfoJson((AdInfo) jsonModel, jsonResult);
	}

	/**
	 * A null input returns at once and leaves every field of adInfoResp as it was. Any other input
	 * overwrites all the fields listed below, even when their keys are absent.
	 */
	private static void parseAdInfo(AdInfo adInfoResp, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}

		// Each nested section is allocated before parsing, so a fresh instance replaces any
		// earlier one. When the key is missing, optJSONObject hands null to that instance's
		// parseJson.
		adInfoResp.adBaseInfo = new AdInfo.AdBaseInfo();
		adInfoResp.adBaseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 157)));
		adInfoResp.advertiserInfo = new AdInfo.AdvertiserInfo();
		adInfoResp.advertiserInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 211)));
		adInfoResp.adConversionInfo = new AdInfo.AdConversionInfo();
		adInfoResp.adConversionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 130)));
		adInfoResp.adMaterialInfo = new AdInfo.AdMaterialInfo();
		adInfoResp.adMaterialInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 109)));
		// The list is always replaced by a new empty one, so entries from an earlier parse are
		// discarded, and a missing array leaves it empty.
		adInfoResp.adTrackInfoList = new ArrayList<AdInfo.AdTrackInfo>();
		JSONArray adTrackInfoListArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 21));
		if (adTrackInfoListArray != null) {
			for (int i = 0; i < adTrackInfoListArray.length(); i++) {
				AdInfo.AdTrackInfo adTrackInfo = new AdInfo.AdTrackInfo();
				// optJSONObject returns null for an element that is not an object, yet an
				// AdTrackInfo is still created and added. The list length therefore always equals
				// the array length; an array of three items, one of them a number, gives three
				// entries.
				adTrackInfo.parseJson(adTrackInfoListArray.optJSONObject(i));
				adInfoResp.adTrackInfoList.add(adTrackInfo);
			}
		}
		adInfoResp.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
		adInfoResp.downloadSafeInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 147)));
		adInfoResp.unDownloadConf = new AdInfo.UnDownloadConf();
		adInfoResp.unDownloadConf.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 20)));
		// optInt and optLong give 0 when the key is absent or not numeric. That is the same value
		// the writer treats as "leave out", so an omitted status reads back as 0.
		adInfoResp.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 218));
		adInfoResp.progress = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 41));
		// Byte counts use optLong, so values beyond the int range, such as 5000000000, survive
		// parsing.
		adInfoResp.soFarBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 152));
		adInfoResp.totalBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 147));
		adInfoResp.downloadFilePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, 64));
		// optString yields the text "null" for a JSON null; store an empty string instead
		if (org.json.JSONObject.NULL.toString().equals(adInfoResp.downloadFilePath)) {
			adInfoResp.downloadFilePath = "";
		}
		// The same JSON-null check as for the file path applies here and to serverExt and trace,
		// so these strings end up as either real text or "" and never as the text "null".
		adInfoResp.downloadId = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 49));
		if (org.json.JSONObject.NULL.toString().equals(adInfoResp.downloadId)) {
			adInfoResp.downloadId = "";
		}
		adInfoResp.mStartDownloadTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 69));
		// optBoolean yields false for a missing key or a non-boolean value, which matches the
		// writer emitting these flags only when true.
		adInfoResp.isAllowVideoAutoPlay = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 167));
		adInfoResp.ksUaPattern = jsonObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 189));
		adInfoResp.unionMark = jsonObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 15));
		adInfoResp.adPreloadInfo = new AdInfo.AdPreloadInfo();
		adInfoResp.adPreloadInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 42)));
		adInfoResp.adSplashInfo = new AdInfo.AdSplashInfo();
		adInfoResp.adSplashInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 245)));
		adInfoResp.adBannerInfo = new AdInfo.AdBannerInfo();
		adInfoResp.adBannerInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 128)));
		adInfoResp.adDrawInfo = new AdInfo.AdDrawInfo();
		adInfoResp.adDrawInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 153)));
		adInfoResp.adStyleInfo = new AdStyleInfo();
		adInfoResp.adStyleInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 19)));
		// Two separate AdStyleInfo instances are filled from two different keys and stored in two
		// distinct fields.
		adInfoResp.adStyleInfo2 = new AdStyleInfo();
		adInfoResp.adStyleInfo2.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 187)));
		adInfoResp.adAggregateInfo = new AdInfo.AdAggregateInfo();
		adInfoResp.adAggregateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 194)));
		adInfoResp.adRewardInfo = new AdInfo.AdRewardInfo();
		adInfoResp.adRewardInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 108)));
		adInfoResp.serverExt = jsonObject.optString(StringDecoder.decode(new byte[]{}, 219));
		if (org.json.JSONObject.NULL.toString().equals(adInfoResp.serverExt)) {
			adInfoResp.serverExt = "";
		}
		adInfoResp.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
		adInfoResp.adStyleConfInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 204)));
		adInfoResp.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
		adInfoResp.fullScreenVideoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 59)));
		adInfoResp.adFeedInfo = new AdInfo.AdFeedInfo();
		adInfoResp.adFeedInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 107)));
		adInfoResp.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
		adInfoResp.adInsertScreenInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 141)));
		adInfoResp.adProductInfo = new AdProductInfo();
		adInfoResp.adProductInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 6)));
		// ocpcActionType follows the int default rule: absent means 0, and the writer omits 0.
		adInfoResp.ocpcActionType = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 112));
		adInfoResp.adMatrixInfo = new AdMatrixInfo();
		adInfoResp.adMatrixInfo.parseJson(jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 103)));
		adInfoResp.trace = jsonObject.optString(StringDecoder.decode(new byte[]{}, 51));
		if (org.json.JSONObject.NULL.toString().equals(adInfoResp.trace)) {
			adInfoResp.trace = "";
		}
	}

	/**
	 * Each field is written under a key from its own decode call in this method, independently of
	 * the keys used by parseAdInfo.
	 */
	private static JSONObject toAdInfoJson(AdInfo adInfoResp, JSONObject jsonObject) {
		// Without a caller-supplied object a new one is created. Otherwise the caller's object is
		// modified in place and returned, so keys already in it stay unless overwritten.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}

		// Nested models go through putModel with no check on the field here, whatever their
		// content.
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 174), adInfoResp.adBaseInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 157), adInfoResp.advertiserInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 252), adInfoResp.adConversionInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 8), adInfoResp.adMaterialInfo);
		// The whole track list is passed as a single value instead of one entry per element.
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 200), adInfoResp.adTrackInfoList);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 247), adInfoResp.downloadSafeInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 122), adInfoResp.unDownloadConf);
		// Numeric fields are written only when non-zero. A status of 0 adds no key, and
		// parseAdInfo's optInt restores it as 0, so a round trip keeps the value.
		if (adInfoResp.status != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 31), adInfoResp.status);
		}
		if (adInfoResp.progress != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 96), adInfoResp.progress);
		}
		if (adInfoResp.soFarBytes != 0L) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 91), adInfoResp.soFarBytes);
		}
		if (adInfoResp.totalBytes != 0L) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 1), adInfoResp.totalBytes);
		}
		// Strings are written only when non-null and non-empty. A null and an empty string both
		// produce no key, and both read back as "" through optString.
		if (adInfoResp.downloadFilePath != null
				&& !adInfoResp.downloadFilePath.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 171), adInfoResp.downloadFilePath);
		}
		if (adInfoResp.downloadId != null
				&& !adInfoResp.downloadId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 181), adInfoResp.downloadId);
		}
		if (adInfoResp.mStartDownloadTime != 0L) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 59), adInfoResp.mStartDownloadTime);
		}
		// Booleans are written only when true. A false flag adds no key and reads back as false.
		if (adInfoResp.isAllowVideoAutoPlay) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 226), adInfoResp.isAllowVideoAutoPlay);
		}
		if (adInfoResp.ksUaPattern) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 132), adInfoResp.ksUaPattern);
		}
		if (adInfoResp.unionMark) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 123), adInfoResp.unionMark);
		}
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 69), adInfoResp.adPreloadInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 60), adInfoResp.adSplashInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 90), adInfoResp.adBannerInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 13), adInfoResp.adDrawInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 101), adInfoResp.adStyleInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 30), adInfoResp.adStyleInfo2);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 50), adInfoResp.adAggregateInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 248), adInfoResp.adRewardInfo);
		if (adInfoResp.serverExt != null
				&& !adInfoResp.serverExt.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 157), adInfoResp.serverExt);
		}
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 129), adInfoResp.adStyleConfInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 168), adInfoResp.fullScreenVideoInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 229), adInfoResp.adFeedInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 57), adInfoResp.adInsertScreenInfo);
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 172), adInfoResp.adProductInfo);
		// ocpcActionType uses the non-zero rule, like status and the byte counts.
		if (adInfoResp.ocpcActionType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 20), adInfoResp.ocpcActionType);
		}
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 57), adInfoResp.adMatrixInfo);
		if (adInfoResp.trace != null
				&& !adInfoResp.trace.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 106), adInfoResp.trace);
		}
		// The returned object is the caller's own when one was passed in, so the caller may ignore
		// the return value in that case.
		return jsonObject;
	}
}
