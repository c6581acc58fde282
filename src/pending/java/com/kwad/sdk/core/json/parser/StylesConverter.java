/*
 * Converts AdMatrixInfo.Styles, a list of MatrixTemplate children, to and from JSON. fromJson
 * creates one MatrixTemplate per array slot and lets it parse its own element, while toJson passes
 * the whole list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StylesConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((AdMatrixInfo.Styles) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((AdMatrixInfo.Styles) jsonModel, jsonObject);
	}


	private static void fromJson(AdMatrixInfo.Styles object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// The list is rebuilt on each parse, so an absent array gives an empty list rather than
		// the previous templates.
		object.templateList = new ArrayList<>();
		JSONArray templateListJSONArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 144));
		if (templateListJSONArray != null) {
			for (int i = 0; i < templateListJSONArray.length(); i++) {
				com.kwad.sdk.core.response.base.BaseJsonModel templateItem = new AdMatrixInfo.MatrixTemplate();
				// A non-object slot gives parseJson a null and the template is still appended,
				// which keeps list indices aligned with the source array.
				templateItem.parseJson(templateListJSONArray.optJSONObject(i));
				((List) object.templateList).add(templateItem);
			}
		}
	}

	private static JSONObject toJson(AdMatrixInfo.Styles object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Unlike the scalar fields in the sibling converters, the list is written with no
		// emptiness check.
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 160), object.templateList);
		return jsonObject;
	}
}
