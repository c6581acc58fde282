/*
 * Converts TKAdLiveShopItemInfo, four string fields, to and from JSON. Each field goes through the
 * same read-then-normalise step in fromJson and the same non-empty guard in toJson. Empty strings
 * and absent keys are therefore treated alike in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;

import org.json.JSONObject;

public final class ShopItemConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((TKAdLiveShopItemInfo) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((TKAdLiveShopItemInfo) jsonModel, jsonObject);
	}


	private static void fromJson(TKAdLiveShopItemInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// optString returns "" for an absent key and "null" for a JSON null, and the check below
		// turns "null" back into "".
		object.itemId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 67));
		if (JSONObject.NULL.toString().equals(object.itemId)) {
			object.itemId = "";
		}
		object.imageUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 11));
		if (JSONObject.NULL.toString().equals(object.imageUrl)) {
			object.imageUrl = "";
		}
		object.title = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 121));
		if (JSONObject.NULL.toString().equals(object.title)) {
			object.title = "";
		}
		// price is kept as a string, so it is copied as text and never parsed as a number here.
		object.price = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
		if (JSONObject.NULL.toString().equals(object.price)) {
			object.price = "";
		}
	}

	private static JSONObject toJson(TKAdLiveShopItemInfo object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// A null or "" field is skipped; for example, an item with only a title serialises to a
		// one-key object.
		if (object.itemId != null && !object.itemId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 214), object.itemId);
		}
		if (object.imageUrl != null && !object.imageUrl.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 147), object.imageUrl);
		}
		if (object.title != null && !object.title.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 188), object.title);
		}
		if (object.price != null && !object.price.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 18), object.price);
		}
		return jsonObject;
	}

}
