/*
 * Converts a JsCallHandler.CallResult to and from a JSONObject: parseJson fills errorCode,
 * dataType, timestamp and success from the object, and toJson writes them back, leaving out any
 * field still at its default. Both public methods only cast the JsonModel and hand it to a private
 * static helper, so any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsCallResultParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel callResult, JSONObject jSONObject) {
		parseCallResult((JsCallHandler.CallResult) callResult, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel callResult, JSONObject jSONObject) {
		return putCallResult((JsCallHandler.CallResult) callResult, jSONObject);
	}

	private static void parseCallResult(JsCallHandler.CallResult callResult, JSONObject jSONObject) {
		// A null source leaves every field of callResult as it was, while a non-null source
		// overwrites all four.
		if (jSONObject == null) {
			return;
		}
		// optInt, optLong and optBoolean fall back to 0, 0L or false when the key is missing or
		// can't be coerced, so an absent entry resets its field to that default.
		callResult.errorCode = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 44));
		callResult.dataType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 19));
		callResult.timestamp = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 116));
		callResult.success = jSONObject.optBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156));
	}

	private static JSONObject putCallResult(JsCallHandler.CallResult callResult, JSONObject jSONObject) {
		// Values are added to the caller's object when one is given, and that same instance is
		// returned.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Each write is guarded by its default, so a result with errorCode 0, dataType 0,
		// timestamp 0 and success false adds no entries at all.
		if (callResult.errorCode != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 185), callResult.errorCode);
		}
		if (callResult.dataType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 70), callResult.dataType);
		}
		if (callResult.timestamp != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), callResult.timestamp);
		}
		if (callResult.success) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 1), callResult.success);
		}
		return jSONObject;
	}
}
