/*
 * Converts SwitchManager.SwitchConfig, made of three string lists and one int, to and from JSON.
 * fromJson rebuilds each list from scratch and copies its elements one by one. toJson writes the
 * int only when it is non-zero but always hands each list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListsConverter implements JsonConverter {

	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((com.kwad.sdk.core.switches.SwitchManager.SwitchConfig) jsonModel, jsonObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((com.kwad.sdk.core.switches.SwitchManager.SwitchConfig) jsonModel, jsonObject);
	}


	private static void fromJson(com.kwad.sdk.core.switches.SwitchManager.SwitchConfig object, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// Each list is reset before its array is read, so a missing key leaves an empty list,
		// never null and never the previous contents.
		object.blockedNames = new ArrayList<>();
		JSONArray blockedNamesJSONArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 22));
		if (blockedNamesJSONArray != null) {
			for (int i = 0; i < blockedNamesJSONArray.length(); i++) {
				java.lang.String blockedNamesItem;
				// opt(i) returns the raw element and the cast accepts only String. A number or
				// JSON null element therefore throws ClassCastException, which leaves this list
				// partly filled and the fields after it as they were before the call.
				blockedNamesItem = (java.lang.String) blockedNamesJSONArray.opt(i);
				object.blockedNames.add(blockedNamesItem);
			}
		}
		// Read between the lists, so minOsLevel is set only if the blockedNames array was copied
		// without an exception.
		object.minOsLevel = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));
		object.allowedNames = new ArrayList<>();
		JSONArray allowedNamesJSONArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 114));
		if (allowedNamesJSONArray != null) {
			for (int i = 0; i < allowedNamesJSONArray.length(); i++) {
				java.lang.String allowedNamesItem;
				allowedNamesItem = (java.lang.String) allowedNamesJSONArray.opt(i);
				object.allowedNames.add(allowedNamesItem);
			}
		}
		object.blockedIds = new ArrayList<>();
		JSONArray blockedIdsJSONArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 185));
		if (blockedIdsJSONArray != null) {
			for (int i = 0; i < blockedIdsJSONArray.length(); i++) {
				java.lang.String blockedIdsItem;
				blockedIdsItem = (java.lang.String) blockedIdsJSONArray.opt(i);
				object.blockedIds.add(blockedIdsItem);
			}
		}
	}

	private static JSONObject toJson(com.kwad.sdk.core.switches.SwitchManager.SwitchConfig object, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// The lists are written even when empty; what putValue emits for an empty or null list is
		// decided inside JsonUtils.
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 157), object.blockedNames);
		if (object.minOsLevel != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 95), object.minOsLevel);
		}
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 87), object.allowedNames);
		com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 10), object.blockedIds);
		return jsonObject;
	}

}
