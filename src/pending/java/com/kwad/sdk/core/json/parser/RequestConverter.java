/*
 * Serialises AdRequestModel's four numeric fields (adStyle, taskType, count and a long timestamp)
 * to and from JSON. It uses the same cast-and-forward pattern as the other converters in this
 * package.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestModel;

import org.json.JSONObject;

public final class RequestConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((AdRequestModel) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((AdRequestModel) jsonModel, jsonObject);
	}


	private static void fromJson(AdRequestModel object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// Every field is overwritten on each parse; an absent key sets the field to 0 rather than
		// keeping its earlier value.
		object.adStyle = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 217));
		object.taskType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 136));
		object.count = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
		// optLong keeps the full 64-bit range of the timestamp; optInt would narrow it to an int.
		object.timestamp = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 205));
	}

	private static JSONObject toJson(AdRequestModel object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (object.adStyle != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 171), object.adStyle);
		}
		if (object.taskType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 3), object.taskType);
		}
		if (object.count != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 77), object.count);
		}
		// Because every field has a zero check, a model with count 0 and timestamp 0 writes only
		// adStyle and taskType, and only those of the two that are non-zero.
		if (object.timestamp != 0L) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 43), object.timestamp);
		}
		return jsonObject;
	}
}
