/*
 * Converts AdMatrixInfo.SplashSlideInfo to and from a JSONObject: title and subtitle strings, two
 * ints, and a nested DownloadTexts model. Reading normalizes string fields so they are never null
 * and never the text "null". Writing skips empty strings and zero ints, but always hands the
 * nested model to JsonUtils.putModel. The nested model parses and serializes itself.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashSlideInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((AdMatrixInfo.SplashSlideInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((AdMatrixInfo.SplashSlideInfo) object, json);
	}

	private static void fillFromJson(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// optString returns "" for a missing key. A JSON null value comes back as the text "null",
		// and the next check maps that to "". A real string "null" is cleared the same way.
		splashSlideInfo.title = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 49));
		if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
			splashSlideInfo.title = "";
		}
		splashSlideInfo.subtitle = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
		if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
			splashSlideInfo.subtitle = "";
		}
		// Both ints default to 0 when missing or not numeric.
		splashSlideInfo.style = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
		splashSlideInfo.convertDistance = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 218));
		// A new DownloadTexts is always assigned, so downloadTexts is non-null after parsing a
		// non-null input even when the nested object is absent.
		AdMatrixInfo.DownloadTexts localDownloadTexts = new AdMatrixInfo.DownloadTexts();
		splashSlideInfo.downloadTexts = localDownloadTexts;
		localDownloadTexts.parseJson(object.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 159)));
	}

	private static JSONObject buildJson(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Null and empty strings are both skipped, so "" from parsing produces no key.
		if (splashSlideInfo.title != null && !splashSlideInfo.title.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 121), splashSlideInfo.title);
		}
		if (splashSlideInfo.subtitle != null && !splashSlideInfo.subtitle.equals("")) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 151), splashSlideInfo.subtitle);
		}
		if (splashSlideInfo.style != 0) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), splashSlideInfo.style);
		}
		if (splashSlideInfo.convertDistance != 0) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 162), splashSlideInfo.convertDistance);
		}
		// downloadTexts is passed without a null check or default skipping.
		JsonUtils.putModel(object, NativeStringDecoder.decodeString(new byte[]{}, 109), splashSlideInfo.downloadTexts);
		return object;
	}
}
