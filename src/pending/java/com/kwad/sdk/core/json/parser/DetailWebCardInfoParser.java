/*
 * Converts an ad style's detail web card model to and from JSON through the JsonConverter
 * interface. parseJson fills the model's eight fields from a JSONObject, and toJson writes the
 * fields that hold non-zero or non-empty values. Each JSON key is produced at run time by a
 * decoder call rather than written as a literal. The class keeps no state, so one instance can
 * serve any number of models.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decoder.StringDecoder;

import com.crypt.text.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DetailWebCardInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		// The cast means any JsonModel other than a DetailWebCardInfo fails here with a
		// ClassCastException.
		parseDetailWebCardInfo((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonDetailWebCardInfo((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
	}

	/**
	 * A null object leaves the model as it was. Any key that is absent overwrites the field with
	 * the opt default, which is 0 for numbers and "" for strings.
	 */
	private static void parseDetailWebCardInfo(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
		if (jSONObject != null) {
			detailWebCardInfo.style = jSONObject.optInt(ByteStringDecoder.decodeString(new byte[]{}, 22));
			detailWebCardInfo.maxTimeOut = jSONObject.optLong(ByteStringDecoder.decodeString(new byte[]{}, 92));
			detailWebCardInfo.typeLandscape = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
			detailWebCardInfo.typePortrait = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
			detailWebCardInfo.cardUrl = jSONObject.optString(ByteStringDecoder.decodeString(new byte[]{}, 7));
			// A JSON null comes back from optString as the text "null"; store it as empty
			if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
				detailWebCardInfo.cardUrl = "";
			}
			// The same "null" check as cardUrl follows, so a JSON null never reaches the model as
			// text.
			detailWebCardInfo.cardData = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
			if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
				detailWebCardInfo.cardData = "";
			}
			detailWebCardInfo.cardShowTime = jSONObject.optLong(ByteStringDecoder.decodeString(new byte[]{}, 118));
			detailWebCardInfo.cardType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
		}
	}

	/**
	 * A caller's object is filled in place and returned. A null object gets a fresh one.
	 */
	private static JSONObject toJsonDetailWebCardInfo(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
		JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
		// Zero counts as unset. For example, style 0 is not written, and on reading back, optInt's
		// default yields 0 again.
		if (detailWebCardInfo.style != 0) {
			JsonUtils.putValue(jSONObject2, ByteStringDecoder.decodeString(new byte[]{}, 6), detailWebCardInfo.style);
		}
		if (detailWebCardInfo.maxTimeOut != 0) {
			JsonUtils.putValue(jSONObject2, ByteStringDecoder.decodeString(new byte[]{}, 236), detailWebCardInfo.maxTimeOut);
		}
		if (detailWebCardInfo.typeLandscape != 0) {
			JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 206), detailWebCardInfo.typeLandscape);
		}
		if (detailWebCardInfo.typePortrait != 0) {
			JsonUtils.putValue(jSONObject2, ByteStringDecoder.decodeString(new byte[]{}, 206), detailWebCardInfo.typePortrait);
		}
		// A null or "" string is omitted, and parsing an absent key gives "" back.
		if (!(detailWebCardInfo.cardUrl == null || detailWebCardInfo.cardUrl.equals(""))) {
			JsonUtils.putValue(jSONObject2, ByteStringDecoder.decodeString(new byte[]{}, 166), detailWebCardInfo.cardUrl);
		}
		if (!(detailWebCardInfo.cardData == null || detailWebCardInfo.cardData.equals(""))) {
			JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 173), detailWebCardInfo.cardData);
		}
		if (detailWebCardInfo.cardShowTime != 0) {
			JsonUtils.putValue(jSONObject2, StringDecoder.decodeAndDecrypt(new byte[]{}, 134), detailWebCardInfo.cardShowTime);
		}
		if (detailWebCardInfo.cardType != 0) {
			JsonUtils.putValue(jSONObject2, ByteStringDecoder.decodeString(new byte[]{}, 131), detailWebCardInfo.cardType);
		}
		// The returned object holds only the entries written above, plus any the caller's object
		// already had.
		return jSONObject2;
	}
}
