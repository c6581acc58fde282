/*
 * Serializes a WebViewLoadMsg's URL, load state, timing and failure text to and from a JSONObject
 * through parse and serialize, which cast the model and hand off to readFields and writeFields.
 * The interval, failure reason and cost time are held as strings, so optString stores the text
 * form of whatever the JSON holds. Empty strings and a zero state are omitted on write, and absent
 * keys read back as "" and 0.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewLoadMsgParser implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((WebViewLoadMsg) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((WebViewLoadMsg) jsonModel, jsonObject);
	}

	private static void readFields(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
		String empty = "";
		if (jsonObject != null) {
			webViewLoadMsg.url = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 52));
			if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
				webViewLoadMsg.url = empty;
			}
			// optInt coerces numeric strings and doubles by truncation, so 2.9 or "2.9" becomes 2,
			// and falls back to 0 for anything else.
			webViewLoadMsg.state = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 46));
			webViewLoadMsg.interval = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 67));
			if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
				webViewLoadMsg.interval = empty;
			}
			webViewLoadMsg.failReason = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 150));
			if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
				webViewLoadMsg.failReason = empty;
			}
			// A numeric cost such as 120 in the JSON is stored as the string "120".
			webViewLoadMsg.costTime = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 113));
			if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
				webViewLoadMsg.costTime = empty;
			}
		}
	}

	private static JSONObject writeFields(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String url = webViewLoadMsg.url;
		if (url != null && !url.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 199), webViewLoadMsg.url);
		}
		// A state of 0 is dropped on write; because optInt reads an absent key as 0, it comes back
		// unchanged.
		if (webViewLoadMsg.state != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 41), webViewLoadMsg.state);
		}
		String interval = webViewLoadMsg.interval;
		if (interval != null && !interval.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 129), webViewLoadMsg.interval);
		}
		String failReason = webViewLoadMsg.failReason;
		if (failReason != null && !failReason.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 42), webViewLoadMsg.failReason);
		}
		String costTime = webViewLoadMsg.costTime;
		// Only non-null, non-empty text is written, so a null costTime reads back as "" rather
		// than null.
		if (costTime != null && !costTime.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 171), webViewLoadMsg.costTime);
		}
		return jsonObject;
	}
}
