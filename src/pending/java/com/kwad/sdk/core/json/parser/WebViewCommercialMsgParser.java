/*
 * Converts a WebViewCommercialMsg to and from a JSONObject, with parse and serialize casting the
 * model and delegating to readFields and writeFields. Text fields are read with optString and
 * written only when non-empty. The two nested objects are read with optJSONObject and written with
 * no check, and the double rate is written only when non-zero. A null target in serialize yields a
 * new object; a null source in parse leaves the model unchanged.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewCommercialMsgParser implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((WebViewCommercialMsg) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((WebViewCommercialMsg) jsonModel, jsonObject);
	}

	private static void readFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
		String empty = "";
		if (jsonObject != null) {
			webViewCommercialMsg.category = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 152));
			if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
				webViewCommercialMsg.category = empty;
			}
			webViewCommercialMsg.tag = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 245));
			if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
				webViewCommercialMsg.tag = empty;
			}
			webViewCommercialMsg.primaryKey = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 47));
			if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
				webViewCommercialMsg.primaryKey = empty;
			}
			// optJSONObject returns null when the key is missing or holds something other than an
			// object, so msg and extraParam may be null after parsing.
			webViewCommercialMsg.msg = jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 16));
			webViewCommercialMsg.extraParam = jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 174));
			webViewCommercialMsg.eventId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 193));
			if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
				webViewCommercialMsg.eventId = empty;
			}
			// optDouble returns NaN, not 0, for a missing or non-numeric key; NaN != 0.0 is true,
			// so such a rate passes the check in writeFields and is handed to putValue rather than
			// skipped.
			webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 2));
			// Kept as text: optString also renders a numeric JSON value in its string form, e.g.
			// 1.5 becomes "1.5".
			webViewCommercialMsg.suffixRatio = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 4));
			if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
				webViewCommercialMsg.suffixRatio = empty;
			}
		}
	}

	private static JSONObject writeFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String category = webViewCommercialMsg.category;
		if (category != null && !category.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 166), webViewCommercialMsg.category);
		}
		String tag = webViewCommercialMsg.tag;
		if (tag != null && !tag.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 208), webViewCommercialMsg.tag);
		}
		String primaryKey = webViewCommercialMsg.primaryKey;
		if (primaryKey != null && !primaryKey.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 3), webViewCommercialMsg.primaryKey);
		}
		// msg and extraParam go to putValue whether or not readFields found them, so a null
		// reference reaches it as is.
		JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 169), webViewCommercialMsg.msg);
		JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 23), webViewCommercialMsg.extraParam);
		String eventId = webViewCommercialMsg.eventId;
		if (eventId != null && !eventId.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 237), webViewCommercialMsg.eventId);
		}
		// The comparison is exact, and -0.0 == 0.0 is true, so a negative zero is skipped as well.
		if (webViewCommercialMsg.rate != 0.0d) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 207), webViewCommercialMsg.rate);
		}
		String suffixRatio = webViewCommercialMsg.suffixRatio;
		if (suffixRatio != null && !suffixRatio.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 82), webViewCommercialMsg.suffixRatio);
		}
		return jsonObject;
	}
}
