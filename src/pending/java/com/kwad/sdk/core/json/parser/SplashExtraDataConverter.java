/*
 * Converts a SplashExtraDataImpl's three disable flags to and from a JSONObject. Reading treats a
 * missing flag as false, and writing emits only the flags that are true. An all-false model
 * therefore adds nothing to the target object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashExtraDataConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((SplashExtraDataImpl) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((SplashExtraDataImpl) object, json);
	}

	private static void fillFromJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject object) {
		if (object == null) {
			return;
		}
		// optBoolean gives false for a missing key and also accepts the strings "true" and
		// "false".
		splashExtraDataImpl.disableShake = object.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
		splashExtraDataImpl.disableRotate = object.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 211));
		splashExtraDataImpl.disableSlide = object.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 106));
	}

	private static JSONObject buildJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// A false flag adds no key. When a non-null object is passed in, any key it already holds
		// for that flag is left untouched.
		if (splashExtraDataImpl.disableShake) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 221), splashExtraDataImpl.disableShake);
		}
		if (splashExtraDataImpl.disableRotate) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 254), splashExtraDataImpl.disableRotate);
		}
		if (splashExtraDataImpl.disableSlide) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 16), splashExtraDataImpl.disableSlide);
		}
		return object;
	}
}
