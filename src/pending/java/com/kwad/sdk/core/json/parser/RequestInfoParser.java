/*
 * Moves a RequestInfo's sdkVersion and packageName strings and its sceneType and scenario ints
 * between the model and a JSONObject. Parsing normalizes missing or JSON-null strings to "" and
 * missing ints to 0. Serialization skips fields still at those values, so writing a default
 * RequestInfo with a null target returns a new, empty JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RequestInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel requestInfo, JSONObject jSONObject) {
		parseRequestInfo((RequestInfo) requestInfo, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel requestInfo, JSONObject jSONObject) {
		return putRequestInfo((RequestInfo) requestInfo, jSONObject);
	}

	private static void parseRequestInfo(RequestInfo requestInfo, JSONObject jSONObject) {
		// Null input is a no-op; a non-null object always overwrites all four fields.
		if (jSONObject == null) {
			return;
		}
		requestInfo.sdkVersion = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 71));
		// The same JSONObject.NULL normalization as in the other parsers of this package is
		// applied to each string field separately.
		if (JSONObject.NULL.toString().equals(requestInfo.sdkVersion)) {
			requestInfo.sdkVersion = "";
		}
		requestInfo.packageName = jSONObject.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
		if (JSONObject.NULL.toString().equals(requestInfo.packageName)) {
			requestInfo.packageName = "";
		}
		requestInfo.sceneType = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
		requestInfo.scenario = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17));
	}

	private static JSONObject putRequestInfo(RequestInfo requestInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// null and empty are both skipped; for example, packageName "" is left out while
		// sdkVersion "abc" is written.
		if (!(requestInfo.sdkVersion == null || requestInfo.sdkVersion.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 87), requestInfo.sdkVersion);
		}
		if (!(requestInfo.packageName == null || requestInfo.packageName.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 158), requestInfo.packageName);
		}
		// sceneType and scenario are guarded separately, so one can be written without the other.
		if (requestInfo.sceneType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 122), requestInfo.sceneType);
		}
		if (requestInfo.scenario != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), requestInfo.scenario);
		}
		return jSONObject;
	}
}
