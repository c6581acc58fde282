/*
 * Maps a creative id and an ad style between a web bridge model and JSON. Unlike the other
 * converters, reading supplies fallback values parsed from decoded strings, and writing always
 * emits both fields, zero included.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

/**
 * JSON converter for {@link com.kwad.components.core.webview.jshandler.y.a}.
 */
public final class w implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject json) {
		a((com.kwad.components.core.webview.jshandler.y.a) jsonModel, json);
	}
	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject json) {
		return b((com.kwad.components.core.webview.jshandler.y.a) jsonModel, json);
	}

	private static void a(com.kwad.components.core.webview.jshandler.y.a info, JSONObject json) {
		if (json != null) {
			// When a key is absent or not numeric, the fallback is used instead; each fallback is
			// parsed from a decoded string by the Long and Integer constructors, which throw
			// NumberFormatException if that string is not a valid number.
			info.creativeId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{},50), new Long(NativeStringDecoder.decode(new byte[]{},59)).longValue());
			info.adStyle = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},175), new Integer(NativeStringDecoder.decode(new byte[]{},133)).intValue());
		}
	}

	private static JSONObject b(com.kwad.components.core.webview.jshandler.y.a info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// There is no zero check, so both keys are written on every call.
		z.putValue(json, NativeStringDecoder.decode(new byte[]{},130), info.creativeId);
		z.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{},65), info.adStyle);
		return json;
	}
}
