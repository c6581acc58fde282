/*
 * Converts an AdMatrixInfo.NativeMatrixAdInfo to and from a JSONObject. Its only handled field,
 * interactionInfo, is a nested object: reading builds a new AdInteractionInfo and lets it parse
 * its own sub-object, and writing hands the model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeMatrixAdInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel nativeMatrixAdInfo, JSONObject jSONObject) {
		parseInteractionInfo((AdMatrixInfo.NativeMatrixAdInfo) nativeMatrixAdInfo, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel nativeMatrixAdInfo, JSONObject jSONObject) {
		return putInteractionInfo((AdMatrixInfo.NativeMatrixAdInfo) nativeMatrixAdInfo, jSONObject);
	}

	private static void parseInteractionInfo(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// Any existing interactionInfo is replaced whenever the source is non-null, even if the
		// nested key is absent. In that case optJSONObject yields null, and the new
		// AdInteractionInfo's parseJson receives that null.
		nativeMatrixAdInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		nativeMatrixAdInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 142)));
	}

	private static JSONObject putInteractionInfo(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 38), nativeMatrixAdInfo.interactionInfo);
		return jSONObject;
	}
}
