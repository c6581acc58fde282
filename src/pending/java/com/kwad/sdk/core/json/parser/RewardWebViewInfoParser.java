/*
 * Converts a reward web-view monitoring record to and from a JSONObject. parseJson fills five
 * string fields, a status, a long duration and a time type, turning JSON nulls into empty strings.
 * toJson writes each field only when it is non-empty or non-zero, so a fully default record yields
 * an empty object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.encoded.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardWebViewInfoParser
		implements JsonConverter {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fillInfo((RewardWebViewInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildJson((RewardWebViewInfo) model, json);
	}

	/**
	 * A null object leaves info unchanged; the cast in parseJson requires a RewardWebViewInfo.
	 */
	private static void fillInfo(RewardWebViewInfo info, JSONObject json) {
		if (json == null) {
			return;
		} else {
			info.event = json.optString(NativeStringDecoder.decode(new byte[]{}, 29));
			// optString returns the text "null" for a JSON null value
			if (JSONObject.NULL.toString().equals(info.event)) {
				info.event = "";
			}

			// Numeric fields here take optInt's and optLong's zero default when absent, which
			// buildJson later skips.
			info.status = json.optInt(StringDecoder.decode(new byte[]{}, 69));
			info.url = json.optString(StringDecoder.decode(new byte[]{}, 169));
			if (JSONObject.NULL.toString().equals(info.url)) {
				info.url = "";
			}

			info.source = json.optString(NativeStringDecoder.decode(new byte[]{}, 35));
			if (JSONObject.NULL.toString().equals(info.source)) {
				info.source = "";
			}

			info.sceneId = json.optString(StringDecoder.decode(new byte[]{}, 235));
			if (JSONObject.NULL.toString().equals(info.sceneId)) {
				info.sceneId = "";
			}

			info.pageType = json.optString(StringDecoder.decode(new byte[]{}, 67));
			if (JSONObject.NULL.toString().equals(info.pageType)) {
				info.pageType = "";
			}

			// durationMs is read as a long, so durations beyond int range are kept.
			info.durationMs = json.optLong(NativeStringDecoder.decode(new byte[]{}, 248));
			info.timeType = json.optInt(StringDecoder.decode(new byte[]{}, 10));
		}
	}

	/**
	 * Fills the given object, or a new one when it is null, and returns it.
	 */
	private static JSONObject buildJson(RewardWebViewInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.event != null && !info.event.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 236), info.event);
		}

		// A status of 0 is indistinguishable from an absent one and is not written.
		if (info.status != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), info.status);
		}

		if (info.url != null && !info.url.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 236), info.url);
		}

		if (info.source != null && !info.source.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 100), info.source);
		}

		if (info.sceneId != null && !info.sceneId.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 168), info.sceneId);
		}

		if (info.pageType != null && !info.pageType.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 127), info.pageType);
		}

		// The comparison is against 0L because durationMs is a long.
		if (info.durationMs != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 111), info.durationMs);
		}

		if (info.timeType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), info.timeType);
		}

		return json;
	}
}
