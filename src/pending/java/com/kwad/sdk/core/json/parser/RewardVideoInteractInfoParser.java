/*
 * Converts a reward-video interact model to and from a JSONObject. parseJson casts the model and
 * fills its fields from the object, and toJson casts it and writes those fields back. On reading,
 * missing numeric entries take parsed defaults and JSON nulls become empty strings. On writing,
 * empty strings and a zero style are skipped. The nested style block is read by a fresh
 * StyleInfo's own parseJson and written through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.encoded.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardVideoInteractInfoParser
		implements JsonConverter {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// The cast throws ClassCastException unless the model is a RewardVideoInteractInfo, and
		// toJson below has the same precondition.
		this.fillInfo((AdMatrixInfo.RewardVideoInteractInfo)model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return this.buildJson((AdMatrixInfo.RewardVideoInteractInfo)model, json);
	}

	/**
	 * A null object returns at once and leaves every field of info unchanged; nothing is reset.
	 */
	private static void fillInfo(AdMatrixInfo.RewardVideoInteractInfo info, JSONObject json) {
		if (json == null) {
			return;
		} else {
			info.templateId = json.optString(NativeStringDecoder.decode(new byte[]{}, 106));
			// optString returns the text "null" for a JSON null value
			if (JSONObject.NULL.toString().equals(info.templateId)) {
				info.templateId = "";
			}

			// Each fallback is decoded text turned into an int by new Integer, so that text must
			// be a decimal integer or this line throws NumberFormatException. optInt uses the
			// fallback only when the key is missing or its value cannot be read as a number.
			info.showTime = json.optInt(StringDecoder.decode(new byte[]{}, 238), new Integer(NativeStringDecoder.decode(new byte[]{}, 33)).intValue());
			info.duration = json.optInt(StringDecoder.decode(new byte[]{}, 59), new Integer(NativeStringDecoder.decode(new byte[]{}, 13)).intValue());
			info.rewardTime = json.optInt(StringDecoder.decode(new byte[]{}, 0), new Integer(StringDecoder.decode(new byte[]{}, 106)).intValue());
			info.intervalShow = json.optInt(StringDecoder.decode(new byte[]{}, 46), new Integer(NativeStringDecoder.decode(new byte[]{}, 185)).intValue());
			info.dayMaxLimit = json.optInt(NativeStringDecoder.decode(new byte[]{}, 171), new Integer(NativeStringDecoder.decode(new byte[]{}, 227)).intValue());
			// style has no explicit fallback, so optInt yields 0 when it is absent, and buildJson
			// treats 0 as unset.
			info.style = json.optInt(NativeStringDecoder.decode(new byte[]{}, 242));
			info.successfulMsg = json.optString(StringDecoder.decode(new byte[]{}, 174));
			if (JSONObject.NULL.toString().equals(info.successfulMsg)) {
				info.successfulMsg = "";
			}

			info.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, 133));
			if (JSONObject.NULL.toString().equals(info.errorMsg)) {
				info.errorMsg = "";
			}

			// Each parse replaces styleInfo with a new object, and optJSONObject hands it null
			// when the nested entry is absent or not an object.
			info.styleInfo = new AdMatrixInfo.StyleInfo();
			info.styleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 244)));
		}
	}

	/**
	 * Writes into the given object, or into a new one when it is null, and returns that same
	 * object.
	 */
	private static JSONObject buildJson(AdMatrixInfo.RewardVideoInteractInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A null or empty templateId is left out, so an empty string from fillInfo's null handling
		// is never written back as a value.
		if (info.templateId != null && !info.templateId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), info.templateId);
		}

		// These five counters are written even when zero, unlike style, successfulMsg and
		// errorMsg, which are written only when set.
		JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 63), info.showTime);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 47), info.duration);
		JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 125), info.rewardTime);
		JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 108), info.intervalShow);
		JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 226), info.dayMaxLimit);
		if (info.style != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 115), info.style);
		}

		if (info.successfulMsg != null && !info.successfulMsg.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), info.successfulMsg);
		}

		if (info.errorMsg != null && !info.errorMsg.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 169), info.errorMsg);
		}

		JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 30), info.styleInfo);
		return json;
	}
}
