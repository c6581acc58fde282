/*
 * Converts ErrorResultHandler.ErrorResultInfo (status, error code and error message) to and from a
 * JSONObject. Reading defaults the ints to 0 and normalizes the message so it is never null or the
 * text "null". Writing omits zero ints and null or empty messages. The casts in parseJson and
 * toJson throw ClassCastException for any other model type.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.bridge.ErrorResultHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TkResponseConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((ErrorResultHandler.ErrorResultInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((ErrorResultHandler.ErrorResultInfo) object, json);
	}

	private static void fillFromJson(ErrorResultHandler.ErrorResultInfo errorResultInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// Both ints fall back to 0 when the key is missing or not numeric, so an absent status and
		// an explicit 0 look the same afterwards.
		errorResultInfo.status = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 56));
		errorResultInfo.errorCode = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 200));
		// optString yields "" for a missing key and "null" for a JSON null; the check below turns
		// the latter into "".
		errorResultInfo.errorMsg = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
		if (JSONObject.NULL.toString().equals(errorResultInfo.errorMsg)) {
			errorResultInfo.errorMsg = "";
		}
	}

	private static JSONObject buildJson(ErrorResultHandler.ErrorResultInfo errorResultInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// A zero status or code counts as unset and is not written.
		if (errorResultInfo.status != 0) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 128), errorResultInfo.status);
		}
		if (errorResultInfo.errorCode != 0) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 97), errorResultInfo.errorCode);
		}
		// Null and empty messages are both skipped, so a message cleared to "" during parsing
		// produces no key.
		if (errorResultInfo.errorMsg != null && !errorResultInfo.errorMsg.equals("")) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 230), errorResultInfo.errorMsg);
		}
		return object;
	}
}
