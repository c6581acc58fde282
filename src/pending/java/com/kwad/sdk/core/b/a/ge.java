/*
 * Moves the renderType and monitorIndex longs and the materialUrl string of an
 * InterstitialRealTimeInfo between the model and a JSONObject. The b_2 interface methods cast
 * their argument and delegate to the private static a and b. a fills the model in place; b fills a
 * given or new object and returns it.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class ge implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((InterstitialRealTimeInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((InterstitialRealTimeInfo) jsonModel, jsonObject);
	}

	private static void a(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// optLong yields 0 for an absent or unconvertible value, so a missing renderType or
		// monitorIndex resets that field.
		interstitialRealTimeInfo.renderType = jsonObject.optLong(StringDecoder.decrypt(new byte[]{}, 58));
		interstitialRealTimeInfo.monitorIndex = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 51));
		// optString yields an empty string for a missing key.
		interstitialRealTimeInfo.materialUrl = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, 125));
		// a JSON null read as text becomes an empty string
		if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl) ) {
			interstitialRealTimeInfo.materialUrl = "";
		}
	}

	private static JSONObject b(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jsonObject) {
		// A null target becomes a new JSONObject, which is what the caller receives.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (interstitialRealTimeInfo.renderType != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 184), interstitialRealTimeInfo.renderType);
		}
		if (interstitialRealTimeInfo.monitorIndex != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 176), interstitialRealTimeInfo.monitorIndex);
		}
		// Null and empty URLs are both skipped, so a URL read from a JSON null, and turned into an
		// empty string on read, is not written back.
		if (interstitialRealTimeInfo.materialUrl != null && !interstitialRealTimeInfo.materialUrl.equals("")) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 36), interstitialRealTimeInfo.materialUrl);
		}
		return jsonObject;
	}
}
