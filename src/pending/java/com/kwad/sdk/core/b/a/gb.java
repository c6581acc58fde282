/*
 * Serializes the long jH and the int jI of com.kwad.components.ad.interstitial.d.a to a JSONObject
 * and fills them back from one. The b_2-typed interface methods reach the private static overloads
 * after a cast.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class gb implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((com.kwad.components.ad.interstitial.d.a) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((com.kwad.components.ad.interstitial.d.a) jsonModel, jsonObject);
	}

	/**
	 * With a null object nothing changes. Otherwise both fields are overwritten, with 0 for absent
	 * keys.
	 */
	private static void a(com.kwad.components.ad.interstitial.d.a showFrequency, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		showFrequency.jH = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 161));
		showFrequency.jI = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 217));
	}

	/**
	 * A null target is replaced by a new object, and that object is returned. Zero fields are
	 * skipped, so an all-zero model yields an empty object.
	 */
	private static JSONObject b(com.kwad.components.ad.interstitial.d.a showFrequency, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (showFrequency.jH != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 106), showFrequency.jH);
		}
		if (showFrequency.jI != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 30), showFrequency.jI);
		}
		return jsonObject;
	}
}
