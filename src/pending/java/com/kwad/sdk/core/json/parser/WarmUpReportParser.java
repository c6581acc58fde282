/*
 * Converts a WarmUpReportMessage's status, resource, item and disk fields to and from a JSONObject
 * through parse and serialize, which cast the model and delegate to readFields and writeFields.
 * Reading fills defaults for absent keys: 0 for numbers, the empty string for text, and a parsed
 * fallback for the status. Writing skips zero numbers and null or empty strings, except the
 * status, which is always emitted.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.resourceCache.model.WarmUpReportMessage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WarmUpReportParser implements JsonConverter {
	@Override
	public final void parse(JsonModel jsonModel, JSONObject jsonObject) {
		readFields((WarmUpReportMessage) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject serialize(JsonModel jsonModel, JSONObject jsonObject) {
		return writeFields((WarmUpReportMessage) jsonModel, jsonObject);
	}

	private static void readFields(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
		String empty = "";
		if (jsonObject != null) {
			// When the key is absent or not numeric, optInt returns the fallback, the decoded
			// string parsed with new Integer; that parse runs on every call even when the key is
			// present, and a string that is not a decimal int would throw NumberFormatException
			// here.
			warmUpReportMessage.downloadStatus = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 114), new Integer(NativeStringDecoder.decodeString(new byte[0], 140)).intValue());
			// optInt gives 0 for a missing key, matching writeFields, which omits a resourceType
			// of 0.
			warmUpReportMessage.resourceType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 72));
			warmUpReportMessage.resourceKey = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 89));
			if (JSONObject.NULL.toString().equals(warmUpReportMessage.resourceKey)) {
				warmUpReportMessage.resourceKey = empty;
			}
			warmUpReportMessage.url = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 26));
			if (JSONObject.NULL.toString().equals(warmUpReportMessage.url)) {
				warmUpReportMessage.url = empty;
			}
			warmUpReportMessage.localItems = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 131));
			if (JSONObject.NULL.toString().equals(warmUpReportMessage.localItems)) {
				warmUpReportMessage.localItems = empty;
			}
			warmUpReportMessage.configItems = jsonObject.optString(NativeStringDecoder.decodeString(new byte[0], 174));
			if (JSONObject.NULL.toString().equals(warmUpReportMessage.configItems)) {
				warmUpReportMessage.configItems = empty;
			}
			// optLong likewise yields 0 when the key is absent or not numeric, the same value
			// writeFields treats as not worth writing.
			warmUpReportMessage.freeDisk = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[0], 202));
		}
	}

	private static JSONObject writeFields(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Written with no zero check, unlike the other numbers, so a reader gets the stored status
		// rather than falling back to the parsed default in readFields.
		JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 231), warmUpReportMessage.downloadStatus);
		if (warmUpReportMessage.resourceType != 0) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 81), warmUpReportMessage.resourceType);
		}
		String resourceKey = warmUpReportMessage.resourceKey;
		// A null field is skipped just like an empty one, so after a round trip it comes back as
		// "" rather than null.
		if (resourceKey != null && !resourceKey.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 18), warmUpReportMessage.resourceKey);
		}
		String url = warmUpReportMessage.url;
		if (url != null && !url.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[0], 53), warmUpReportMessage.url);
		}
		String localItems = warmUpReportMessage.localItems;
		if (localItems != null && !localItems.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 123), warmUpReportMessage.localItems);
		}
		String configItems = warmUpReportMessage.configItems;
		if (configItems != null && !configItems.equals("")) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 56), warmUpReportMessage.configItems);
		}
		if (warmUpReportMessage.freeDisk != 0) {
			JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[0], 223), warmUpReportMessage.freeDisk);
		}
		return jsonObject;
	}
}
