/*
 * Converts a SplashSkipViewModel's skip time in seconds to and from a JSONObject. A missing key
 * reads as 0, and a zero value is left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashSkipConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((SplashSkipViewModel) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((SplashSkipViewModel) object, json);
	}

	private static void fillFromJson(SplashSkipViewModel splashSkipViewModel, JSONObject object) {
		if (object == null) {
			return;
		}
		// optInt returns 0 for an absent or non-numeric value.
		splashSkipViewModel.skipSecond = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 17));
	}

	private static JSONObject buildJson(SplashSkipViewModel splashSkipViewModel, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Zero is treated as unset and not written.
		if (splashSkipViewModel.skipSecond != 0) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 156), splashSkipViewModel.skipSecond);
		}
		return object;
	}
}
