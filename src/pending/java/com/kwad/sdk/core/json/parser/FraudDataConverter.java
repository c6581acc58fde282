/*
 * Converts FraudVerifyHandler.FraudResultData to and from JSON. Its one mapped field, fraudInfo,
 * is a nested object whose parsing is handed to RewardFraudVerifyRespInfo.FraudDataInfo's own
 * parseJson. The public pair casts the model and forwards to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public final class FraudDataConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((com.kwad.components.ad.reward.jshandler.FraudVerifyHandler.FraudResultData) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((com.kwad.components.ad.reward.jshandler.FraudVerifyHandler.FraudResultData) jsonModel, jsonObject);
	}


	private static void fromJson(com.kwad.components.ad.reward.jshandler.FraudVerifyHandler.FraudResultData object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
			// A fresh FraudDataInfo replaces any earlier one whenever the source is non-null, even
			// when the nested key is absent; in that case optJSONObject hands parseJson a null.
			object.fraudInfo = new RewardFraudVerifyRespInfo.FraudDataInfo();
			object.fraudInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 251)));

	}

	private static JSONObject toJson(com.kwad.components.ad.reward.jshandler.FraudVerifyHandler.FraudResultData object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Unlike the scalar converters, the nested model goes to putModel with no null or empty
		// check.
		com.kwad.sdk.utils.JsonUtils.putModel(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 206), object.fraudInfo);
		return jsonObject;
	}
}
