/*
 * Converts TkPageState2's page status and ready flag to and from a JSONObject. Missing keys read
 * as 0 and false. Writing skips a status of 0 and a false flag, so a default model adds no keys.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.core.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.c.TkPageState2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TkPageStateConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((TkPageState2) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((TkPageState2) object, json);
	}

	private static void fillFromJson(TkPageState2 tkPageState2, JSONObject object) {
		if (object == null) {
			return;
		}
		// optInt gives 0 and optBoolean gives false when the key is absent or has the wrong type.
		tkPageState2.pageStatus = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 247));
		tkPageState2.isReady = object.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
	}

	private static JSONObject buildJson(TkPageState2 tkPageState2, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// Default values are omitted, so only a non-zero status and a true flag are emitted.
		if (tkPageState2.pageStatus != 0) {
			JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[]{}, 20), tkPageState2.pageStatus);
		}
		if (tkPageState2.isReady) {
			JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 49), tkPageState2.isReady);
		}
		return object;
	}
}
