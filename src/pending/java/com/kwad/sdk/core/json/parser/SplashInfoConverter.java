/*
 * Converts AdMatrixInfo.SplashInfo, whose only field here is a nested interaction model, to and
 * from a JSONObject. The nested model parses and serializes itself through its own parseJson and
 * JsonUtils.putModel, so this converter only wires the nested object in and out.
 */
package com.kwad.sdk.core.json.parser;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		fillFromJson((AdMatrixInfo.SplashInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildJson((AdMatrixInfo.SplashInfo) object, json);
	}

	private static void fillFromJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		// A new AdInteractionInfo is assigned before parsing, so after a non-null input
		// interactionInfo is never null, even when the nested object is missing. optJSONObject
		// then passes null to the nested parser.
		AdMatrixInfo.AdInteractionInfo localAdInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
		splashInfo.interactionInfo = localAdInteractionInfo;
		localAdInteractionInfo.parseJson(object.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 39)));
	}

	private static JSONObject buildJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject object) {
		if (object == null) {
			object = new JSONObject();
		}
		// interactionInfo is handed to putModel unchecked, and no default skipping is done at this
		// level.
		JsonUtils.putModel(object, NativeStringDecoder.decodeString(new byte[]{}, 223), splashInfo.interactionInfo);
		return object;
	}
}
