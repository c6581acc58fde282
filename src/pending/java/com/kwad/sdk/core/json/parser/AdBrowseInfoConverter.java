/*
 * Reads and writes an ad-browse settings model to and from JSON. The public parseJson and toJson
 * cast the generic model to AdStyleInfo.AdBrowseInfo and forward to the private static pair, so
 * passing any other model type throws ClassCastException. The JSON keys are produced at run time
 * by decoder calls rather than written as literals.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

public final class AdBrowseInfoConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((AdStyleInfo.AdBrowseInfo) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((AdStyleInfo.AdBrowseInfo) jsonModel, jsonObject);
	}


	/**
	 * A null source returns without touching the model; otherwise a missing int key reads as 0 and
	 * a missing string key reads as "".
	 */
	private static void fromJson(AdStyleInfo.AdBrowseInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		object.enableAdBrowse = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 59));
		object.adBrowseDuration = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 156));
		object.rewardDescription = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 233));
		// optString turns a JSON null into the text "null", so this maps it back to "" to match
		// the missing-key case.
		if (JSONObject.NULL.toString().equals(object.rewardDescription)) {
			object.rewardDescription = "";
		}
	}

	private static JSONObject toJson(AdStyleInfo.AdBrowseInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Zero and empty fields are left out, so after a round trip a stored 0 and an absent key
		// look the same.
		if (object.enableAdBrowse != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 145), object.enableAdBrowse);
		}
		if (object.adBrowseDuration != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 46), object.adBrowseDuration);
		}
		if (object.rewardDescription != null && !object.rewardDescription.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 165), object.rewardDescription);
		}
		return jsonObject;
	}

}
