/*
 * Maps the four boolean fields and two int fields of
 * AdGlobalConfigInfo.NeoScanAggregationSceneInfo between a JSONObject and the model. parseJson
 * assigns all six on every call with a non-null object, using false or 0 for keys that are missing
 * or can't be coerced. toJson writes only booleans that are true and ints that are non-zero, so a
 * fully default model adds nothing. With a null target it returns a new, empty JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NeoScanAggregationSceneInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel neoScanAggregationSceneInfo, JSONObject jSONObject) {
		parseSceneInfo((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) neoScanAggregationSceneInfo, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel neoScanAggregationSceneInfo, JSONObject jSONObject) {
		return putSceneInfo((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) neoScanAggregationSceneInfo, jSONObject);
	}

	private static void parseSceneInfo(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jSONObject) {
		// With a null source the method returns before touching any field, so earlier values
		// survive.
		if (jSONObject == null) {
			return;
		}
		// optBoolean also accepts the strings "true" and "false" in any letter case; any other
		// value, or a missing key, reads as false.
		neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 33));
		// A numeric value stored as a double is narrowed by optInt, so 2.9 reads as 2; a missing
		// key reads as 0.
		neoScanAggregationSceneInfo.neoCountDownTime = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));
		neoScanAggregationSceneInfo.noActionStopCountDown = jSONObject.optBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161));
		neoScanAggregationSceneInfo.noActionTime = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49));
		neoScanAggregationSceneInfo.guidSwipezShowMore = jSONObject.optBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67));
		neoScanAggregationSceneInfo.mute = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 102));
	}

	private static JSONObject putSceneInfo(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Each entry is guarded by its own default. With neoCountDownTime 5 and noActionTime 0,
		// only neoCountDownTime is written, and mute false is skipped.
		if (neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 97), neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger);
		}
		if (neoScanAggregationSceneInfo.neoCountDownTime != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 205), neoScanAggregationSceneInfo.neoCountDownTime);
		}
		if (neoScanAggregationSceneInfo.noActionStopCountDown) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 30), neoScanAggregationSceneInfo.noActionStopCountDown);
		}
		if (neoScanAggregationSceneInfo.noActionTime != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), neoScanAggregationSceneInfo.noActionTime);
		}
		if (neoScanAggregationSceneInfo.guidSwipezShowMore) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 18), neoScanAggregationSceneInfo.guidSwipezShowMore);
		}
		if (neoScanAggregationSceneInfo.mute) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), neoScanAggregationSceneInfo.mute);
		}
		return jSONObject;
	}
}
