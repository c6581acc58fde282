/*
 * Converts AdMatrixInfo.NeoVideoInfo to and from JSON through its single nested interactionInfo
 * object. Parsing allocates a fresh AdMatrixInfo.AdInteractionInfo and gives it the sub-object to
 * parse. Writing stores the model via JsonUtils.putModel into the given JSONObject or a newly
 * created one.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NeoVideoInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel neoVideoInfo, JSONObject jSONObject) {
		parseInteractionInfo((AdMatrixInfo.NeoVideoInfo) neoVideoInfo, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel neoVideoInfo, JSONObject jSONObject) {
		return putInteractionInfo((AdMatrixInfo.NeoVideoInfo) neoVideoInfo, jSONObject);
	}

	private static void parseInteractionInfo(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// The new instance is made before the nested lookup, so a missing or non-object entry
		// still discards the previous interactionInfo and passes null into its parseJson.
		neoVideoInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		neoVideoInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 133)));
	}

	private static JSONObject putInteractionInfo(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Unlike the scalar fields in the other parsers here, this write has no default check in
		// front of it.
		JsonUtils.putModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 164), neoVideoInfo.interactionInfo);
		return jSONObject;
	}
}
