/*
 * Copies two numeric fields between a model object and a JSONObject: reading fills them from the
 * JSON, and writing adds them to a JSONObject, creating a new one when null is passed. The public
 * overrides only cast the generic model and forward to the private static helpers.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

/**
 * JSON converter for {@link com.kwad.components.core.k.a}.
 */
public final class u implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject json) {
		a((com.kwad.components.core.k.a) jsonModel, json);
	}
	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject json) {
		return b((com.kwad.components.core.k.a) jsonModel, json);
	}

	/**
	 * With a null json nothing is read and both fields keep their earlier values; a missing key
	 * yields 0 through optInt and optLong.
	 */
	private static void a(com.kwad.components.core.k.a info, JSONObject json) {
		if (json != null) {
			info.Ow = json.optInt(NativeStringDecoder.decode(new byte[]{},165));
			info.Ox = json.optLong(NativeStringDecoder.decode(new byte[]{},148));
		}
	}

	private static JSONObject b(com.kwad.components.core.k.a info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Zero values are skipped, so a field equal to 0 produces no entry in the output JSON.
		if (info.Ow != 0) {
			z.putValue(json, NativeStringDecoder.decode(new byte[]{},7), info.Ow);
		}
		if (info.Ox != 0) {
			z.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{},54), info.Ox);
		}
		return json;
	}
}
