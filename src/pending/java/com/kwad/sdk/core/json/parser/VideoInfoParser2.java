/*
 * Reads and writes the two text fields of VideoInfo against a JSONObject, with parse and serialize
 * casting the model and delegating to the private readFields and writeFields. Strings are read
 * with optString, which gives the empty string for a missing key, and written only when non-null
 * and non-empty, so an empty field and an absent key mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.video.model.VideoInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoInfoParser2 implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((VideoInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((VideoInfo) jsonModel, jsonObject);
	}

	private static void readFields(VideoInfo videoInfo, JSONObject jsonObject) {
		String empty = "";
		if (jsonObject != null) {
			videoInfo.primaryText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 40));
			// Without this, a JSON null would be stored as the four-letter text "null", since
			// optString renders JSONObject.NULL that way.
			if (JSONObject.NULL.toString().equals(videoInfo.primaryText)) {
				videoInfo.primaryText = empty;
			}
			videoInfo.secondaryText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 40));
			if (JSONObject.NULL.toString().equals(videoInfo.secondaryText)) {
				videoInfo.secondaryText = empty;
			}
		}
	}

	private static JSONObject writeFields(VideoInfo videoInfo, JSONObject jsonObject) {
		// A caller-supplied object is filled in place and that same instance is returned; null
		// yields a fresh object.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String primaryText = videoInfo.primaryText;
		if (primaryText != null && !primaryText.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 220), videoInfo.primaryText);
		}
		String secondaryText = videoInfo.secondaryText;
		if (secondaryText != null && !secondaryText.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 195), videoInfo.secondaryText);
		}
		return jsonObject;
	}
}
