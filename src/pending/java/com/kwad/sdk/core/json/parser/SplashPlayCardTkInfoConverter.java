/*
 * Converts AdMatrixInfo.SplashPlayCardTKInfo's single timeout value to and from a JSONObject.
 * Reading uses a fallback for a missing key, and writing always emits the value.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashPlayCardTkInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((AdMatrixInfo.SplashPlayCardTKInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((AdMatrixInfo.SplashPlayCardTKInfo) object, json);
	}

	private static void fillFromJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// The fallback comes from parsing a decoded string with new Integer, which throws
		// NumberFormatException for non-integer text. It is evaluated even when the key exists.
		splashPlayCardTKInfo.tkTimeout = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 40), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 205)));
	}

	private static JSONObject buildJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Written even when zero, unlike converters that skip defaults.
		JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 252), splashPlayCardTKInfo.tkTimeout);
		return object;
	}
}
