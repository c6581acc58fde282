/*
 * Converts a rotation model, holding a degree and a direction, to and from a JSONObject. Both
 * values read as 0 when absent and are written only when non-zero, so a zero-degree or
 * zero-direction model produces no entry for that field.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.encoded.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RotateDegreeInfoParser
		implements JsonConverter {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fillInfo((AdMatrixInfo.RotateDegreeInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildJson((AdMatrixInfo.RotateDegreeInfo) model, json);
	}

	/**
	 * A null object leaves info unchanged; the cast in parseJson requires a RotateDegreeInfo.
	 */
	private static void fillInfo(AdMatrixInfo.RotateDegreeInfo info, JSONObject json) {
		if (json == null) {
			return;
		} else {
			info.rotateDegree = json.optInt(NativeStringDecoder.decode(new byte[]{}, 142));
			info.direction = json.optInt(StringDecoder.decode(new byte[]{}, 226));
		}
	}

	private static JSONObject buildJson(AdMatrixInfo.RotateDegreeInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A rotateDegree of 0 is omitted, so a parser reading the output gets optInt's 0 back for
		// it.
		if (info.rotateDegree != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 158), info.rotateDegree);
		}

		if (info.direction != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 40), info.direction);
		}

		return json;
	}
}
