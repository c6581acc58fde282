/*
 * Converts the splash end-card settings (a daily count, a show time in seconds and two flags) to
 * and from a JSONObject. parseJson reads each field with an explicit fallback, and toJson writes
 * every field with no default skipping. Both casts throw ClassCastException for a model of another
 * type.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashEndCardTkInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((AdMatrixInfo.SplashEndCardTKInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((AdMatrixInfo.SplashEndCardTKInfo) object, json);
	}

	private static void fillFromJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// Each fallback is parsed from a decoded string on every call, even when the key is
		// present. new Integer(String) throws NumberFormatException if that text is not an
		// integer.
		splashEndCardTKInfo.endCardCountDaily = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 38), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 36)));
		splashEndCardTKInfo.endCardShowSecond = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 56)));
		// new Boolean(String) yields true only for the text "true", ignoring case. Any other
		// decoded text gives a false fallback.
		splashEndCardTKInfo.endCardFullScreenClick = object.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 238), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 131)));
		splashEndCardTKInfo.endCardShowCountDown = object.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 87), new Boolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 110)));
	}

	private static JSONObject buildJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Zeros and false are written too, so the output always carries all four keys.
		JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 155), splashEndCardTKInfo.endCardCountDaily);
		JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 2), splashEndCardTKInfo.endCardShowSecond);
		JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 36), splashEndCardTKInfo.endCardFullScreenClick);
		JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 199), splashEndCardTKInfo.endCardShowCountDown);
		return object;
	}
}
