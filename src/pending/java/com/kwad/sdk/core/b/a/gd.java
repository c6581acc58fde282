/*
 * Converts the long hi and the ints jF and jG of com.kwad.components.ad.interstitial.c.b to and
 * from a JSONObject. The b_2-typed interface methods cast their argument and forward to private
 * static overloads, and any other type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class gd implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((com.kwad.components.ad.interstitial.c.b) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((com.kwad.components.ad.interstitial.c.b) jsonModel, jsonObject);
	}

	private static void a(com.kwad.components.ad.interstitial.c.b showCounter, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// When the object is non-null, all three fields are overwritten, so keys missing from it
		// reset their fields to 0.
		showCounter.hi = jsonObject.optLong(StringDecoder.decrypt(new byte[]{}, 68));
		showCounter.jF = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 179));
		showCounter.jG = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 222));
	}

	private static JSONObject b(com.kwad.components.ad.interstitial.c.b showCounter, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Only nonzero fields are put: hi = 5, jF = 0 and jG = 2 yield two entries.
		if (showCounter.hi != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 105), showCounter.hi);
		}
		if (showCounter.jF != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 175), showCounter.jF);
		}
		if (showCounter.jG != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 3), showCounter.jG);
		}
		return jsonObject;
	}
}
