/*
 * Converts a reward-video task model to and from a JSONObject, on the same pattern as the other
 * parsers here. parseJson fills templateId and four integer fields, using parsed defaults where
 * entries are missing, and toJson writes them back. Only templateId is conditional on output: it
 * is skipped when null or empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.encoded.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardVideoTaskInfoParser
		implements JsonConverter {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fillInfo((AdMatrixInfo.RewardVideoTaskInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildJson((AdMatrixInfo.RewardVideoTaskInfo) model, json);
	}

	/**
	 * A null object leaves info untouched, and the model cast in parseJson must match
	 * RewardVideoTaskInfo or it throws ClassCastException.
	 */
	private static void fillInfo(AdMatrixInfo.RewardVideoTaskInfo info, JSONObject json) {
		if (json == null) {
			return;
		} else {
			info.templateId = json.optString(StringDecoder.decode(new byte[]{}, 223));
			// optString returns the text "null" for a JSON null value
			if (JSONObject.NULL.toString().equals(info.templateId)) {
				info.templateId = "";
			}

			// Each default is decoded text parsed by new Integer, so it must be a decimal integer
			// or the call throws NumberFormatException.
			info.showTime = json.optInt(NativeStringDecoder.decode(new byte[]{}, 99), new Integer(NativeStringDecoder.decode(new byte[]{}, 129)).intValue());
			info.duration = json.optInt(StringDecoder.decode(new byte[]{}, 90), new Integer(NativeStringDecoder.decode(new byte[]{}, 137)).intValue());
			info.taskType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 14), new Integer(NativeStringDecoder.decode(new byte[]{}, 13)).intValue());
			info.thresholdTime = json.optInt(NativeStringDecoder.decode(new byte[]{}, 202), new Integer(NativeStringDecoder.decode(new byte[]{}, 191)).intValue());
		}
	}

	/**
	 * Uses the given object, or a new one when it is null, and returns it.
	 */
	private static JSONObject buildJson(AdMatrixInfo.RewardVideoTaskInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.templateId != null && !info.templateId.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 225), info.templateId);
		}

		// The four integers are written unconditionally, so a zero is still emitted.
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), info.showTime);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), info.duration);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), info.taskType);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 240), info.thresholdTime);
		return json;
	}
}
