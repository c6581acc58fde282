/*
 * Reads and writes the long hi and int jE of com.kwad.components.ad.interstitial.c.a through a
 * JSONObject. The public methods cast the b_2 argument and forward to private static overloads, so
 * any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class ga implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((com.kwad.components.ad.interstitial.c.a) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((com.kwad.components.ad.interstitial.c.a) jsonModel, jsonObject);
	}

	private static void a(com.kwad.components.ad.interstitial.c.a shopRecord, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		shopRecord.hi = jsonObject.optLong(StringDecoder.decrypt(new byte[]{}, 236));
		// optInt truncates a fractional number, so 7.9 in the JSON becomes 7, and a missing key
		// becomes 0.
		shopRecord.jE = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 105));
	}

	private static JSONObject b(com.kwad.components.ad.interstitial.c.a shopRecord, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Each field is put only when it is nonzero, so hi = 0 with jE = 2 gives a one-entry
		// object.
		if (shopRecord.hi != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 1), shopRecord.hi);
		}
		if (shopRecord.jE != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 40), shopRecord.jE);
		}
		return jsonObject;
	}
}
