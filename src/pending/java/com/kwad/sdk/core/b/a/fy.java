/*
 * Copies the long field hi and the int field ael of a com.kwad.sdk.a.a.a.a between the model and a
 * JSONObject. The public a and b take b_2, cast it and forward to the private static overloads, so
 * passing any other b_2 type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fy implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((com.kwad.sdk.a.a.a.a) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((com.kwad.sdk.a.a.a.a) jsonModel, jsonObject);
	}

	private static void a(com.kwad.sdk.a.a.a.a record, JSONObject jsonObject) {
		// A null object leaves the model unchanged. Otherwise both fields are overwritten, and an
		// absent key gives 0.
		if (jsonObject == null) {
			return;
		}
		record.hi = jsonObject.optLong(StringDecoder.decrypt(new byte[]{}, 155));
		record.ael = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 122));
	}

	private static JSONObject b(com.kwad.sdk.a.a.a.a record, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Zero fields are left out, so hi = 0 with ael = 4 produces a single entry.
		if (record.hi != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 124), record.hi);
		}
		if (record.ael != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 176), record.ael);
		}
		return jsonObject;
	}
}
