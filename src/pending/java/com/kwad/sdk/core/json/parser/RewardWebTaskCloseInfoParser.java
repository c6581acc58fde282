/*
 * Converts a reward web-task close model, which holds a template id and a confirm-card type, to
 * and from a JSONObject. Reading turns a JSON null template id into an empty string and a missing
 * card type into 0. Writing omits both fields when they are empty or zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.encoded.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardWebTaskCloseInfoParser
		implements JsonConverter {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fillInfo((AdMatrixInfo.RewardWebTaskCloseInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildJson((AdMatrixInfo.RewardWebTaskCloseInfo) model, json);
	}

	/**
	 * The model cast in parseJson throws ClassCastException for any other type; a null object
	 * leaves info as it was.
	 */
	private static void fillInfo(AdMatrixInfo.RewardWebTaskCloseInfo info, JSONObject json) {
		if (json == null) {
			return;
		} else {
			info.templateId = json.optString(StringDecoder.decode(new byte[]{}, 245));
			// optString returns the text "null" for a JSON null value
			if (JSONObject.NULL.toString().equals(info.templateId)) {
				info.templateId = "";
			}

			// There is no fallback argument, so an absent or non-numeric entry yields 0.
			info.webConfirmCardType = json.optInt(StringDecoder.decode(new byte[]{}, 240));
		}
	}

	private static JSONObject buildJson(AdMatrixInfo.RewardWebTaskCloseInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.templateId != null && !info.templateId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 145), info.templateId);
		}

		// A card type of 0 is treated as unset and produces no entry.
		if (info.webConfirmCardType != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 84), info.webConfirmCardType);
		}

		return json;
	}
}
