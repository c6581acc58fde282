/*
 * Converts a SplashLocalInfo to and from a JSONObject holding its last show time and show count.
 * parseJson and toJson only cast the model and pass it to the private static helpers, so a model
 * of any other type makes the cast throw ClassCastException. Every key is produced at runtime by a
 * decoder call.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.local.SplashLocalInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class LocalSplashInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((SplashLocalInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((SplashLocalInfo) object, json);
	}

	private static void fillFromJson(SplashLocalInfo splashLocalInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// optLong and optInt return 0 when the key is absent or not numeric, so a missing field
		// reads back as zero.
		splashLocalInfo.lastShowTime = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, 44));
		splashLocalInfo.showTimes = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 47));
	}

	private static JSONObject buildJson(SplashLocalInfo splashLocalInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Zero values are not written, so a model holding only zeros adds no keys to the object.
		if (splashLocalInfo.lastShowTime != 0L) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 225), splashLocalInfo.lastShowTime);
		}
		if (splashLocalInfo.showTimes != 0) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 175), splashLocalInfo.showTimes);
		}
		return object;
	}
}
