/*
 * Copies the single state string of a JsStateHandler.JsHandlerState between the model and a
 * JSONObject: parse reads it in and serialize writes it out, each after casting the JsonModel to
 * that type, so any other model type throws ClassCastException. A null or empty state is left out
 * of the output, and a missing key reads back as the empty string, so both directions treat empty
 * and absent alike.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.jshandler.JsStateHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerStateParser implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((JsStateHandler.JsHandlerState) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((JsStateHandler.JsHandlerState) jsonModel, jsonObject);
	}

	private static void readFields(JsStateHandler.JsHandlerState jsHandlerState, JSONObject jsonObject) {
		String empty = "";
		// A null source leaves the model's current state untouched.
		if (jsonObject != null) {
			jsHandlerState.state = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 131));
			// optString renders a JSON null as the text "null"; this maps it, and also a literal
			// "null" string, to the empty string.
			if (JSONObject.NULL.toString().equals(jsHandlerState.state)) {
				jsHandlerState.state = empty;
			}
		}
	}

	private static JSONObject writeFields(JsStateHandler.JsHandlerState jsHandlerState, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String state = jsHandlerState.state;
		if (state != null && !state.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 21), jsHandlerState.state);
		}
		return jsonObject;
	}
}
