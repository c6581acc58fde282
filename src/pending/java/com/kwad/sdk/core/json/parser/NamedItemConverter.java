/*
 * Converts a ReflectChain.ReflectCall model, made of a name, a cacheable flag and a list of
 * ReflectArg children, to and from JSON. fromJson fills the scalars, then rebuilds args by
 * creating one ReflectArg per array slot and letting each parse its own element. toJson writes the
 * scalars only when they differ from their defaults and always passes the whole list to
 * JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((com.kwad.sdk.m.reflect.ReflectChain.ReflectCall) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((com.kwad.sdk.m.reflect.ReflectChain.ReflectCall) jsonModel, jsonObject);
	}


	private static void fromJson(com.kwad.sdk.m.reflect.ReflectChain.ReflectCall object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		object.name = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
		if (JSONObject.NULL.toString().equals(object.name)) {
			object.name = "";
		}
		object.cacheable = jsonObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 23));
		// args is replaced by a new empty list before reading, so a missing array leaves an empty
		// list rather than stale entries.
		object.args = new ArrayList<>();
		JSONArray argsJSONArray = jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 207));
		if (argsJSONArray != null) {
			for (int i = 0; i < argsJSONArray.length(); i++) {
				com.kwad.sdk.core.response.base.BaseJsonModel argsItem = new com.kwad.sdk.m.reflect.ReflectChain.ReflectArg();
				// optJSONObject returns null for a slot that is not an object; the child still
				// receives that null and is still added, so the list length matches the array
				// length.
				argsItem.parseJson(argsJSONArray.optJSONObject(i));
				((List) object.args).add(argsItem);
			}
		}
	}

	private static JSONObject toJson(com.kwad.sdk.m.reflect.ReflectChain.ReflectCall object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (object.name != null && !object.name.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 159), object.name);
		}
		// false is the default that optBoolean reads, so only true is written.
		if (object.cacheable) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 28), object.cacheable);
		}
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 67), object.args);
		return jsonObject;
	}

}
