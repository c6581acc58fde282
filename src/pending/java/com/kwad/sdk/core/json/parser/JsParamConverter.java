/*
 * Maps the single int field of JsParamsHandler.JsParams to and from JSON; the overriding methods
 * cast the generic model and forward to the private static fromJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public final class JsParamConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((com.kwad.components.core.webview.jshandler.JsParamsHandler.JsParams) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((com.kwad.components.core.webview.jshandler.JsParamsHandler.JsParams) jsonModel, jsonObject);
	}


	private static void fromJson(com.kwad.components.core.webview.jshandler.JsParamsHandler.JsParams object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// A missing key, or a value optInt cannot read as a number, gives 0.
		object.value = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
	}

	private static JSONObject toJson(com.kwad.components.core.webview.jshandler.JsParamsHandler.JsParams object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// A value of 0 is not written, so toJson on a default instance with no target supplied
		// returns {}.
		if (object.value != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 32), object.value);
		}
		return jsonObject;
	}

}
