/*
 * Moves the interaction-success flag and close type of a WebCloseStatus between the model and a
 * JSONObject via parse and serialize, which cast the model and delegate to readFields and
 * writeFields. Only a true flag and a non-zero close type are written, matching optBoolean and
 * optInt, which return false and 0 for absent keys.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebCloseStatusParser implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((WebCloseStatus) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((WebCloseStatus) jsonModel, jsonObject);
	}

	private static void readFields(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
		if (jsonObject != null) {
			// optBoolean also accepts the strings "true" and "false" in any letter case; any other
			// value gives false.
			webCloseStatus.interactSuccess = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 209));
			webCloseStatus.closeType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[0], 141));
		}
	}

	private static JSONObject writeFields(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (webCloseStatus.interactSuccess) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 251), webCloseStatus.interactSuccess);
		}
		if (webCloseStatus.closeType != 0) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 54), webCloseStatus.closeType);
		}
		return jsonObject;
	}
}
