/*
 * Converts the single int status of a StatusHandler.StatusData to and from a JSONObject, reading
 * it with optInt and writing it only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.components.ad.reward.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardStatusInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel statusData, JSONObject jSONObject) {
		parseStatus((StatusHandler.StatusData) statusData, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel statusData, JSONObject jSONObject) {
		return putStatus((StatusHandler.StatusData) statusData, jSONObject);
	}

	private static void parseStatus(StatusHandler.StatusData statusData, JSONObject jSONObject) {
		// A null source keeps the current status, while a source without the key sets it to 0.
		if (jSONObject == null) {
			return;
		}
		statusData.status = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 200));
	}

	private static JSONObject putStatus(StatusHandler.StatusData statusData, JSONObject jSONObject) {
		// With a null target, toJson returns an empty new JSONObject for status 0 and a one-entry
		// object for status 3.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (statusData.status != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), statusData.status);
		}
		return jSONObject;
	}
}
