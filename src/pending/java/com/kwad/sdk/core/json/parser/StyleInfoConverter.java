/*
 * Converts AdMatrixInfo.StyleInfo, whose only mapped field is a title string, to and from JSON
 * with the same cast-and-forward pattern used across this package.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class StyleInfoConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((AdMatrixInfo.StyleInfo) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((AdMatrixInfo.StyleInfo) jsonModel, jsonObject);
	}


	private static void fromJson(AdMatrixInfo.StyleInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		object.title = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 219));
		// Without this check, a JSON null would arrive from optString as the four-letter text
		// "null".
		if (JSONObject.NULL.toString().equals(object.title)) {
			object.title = "";
		}
	}

	private static JSONObject toJson(AdMatrixInfo.StyleInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Only a non-null, non-empty title is written; otherwise the target object is returned
		// unchanged.
		if (object.title != null && !object.title.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 80), object.title);
		}
		return jsonObject;
	}

}
