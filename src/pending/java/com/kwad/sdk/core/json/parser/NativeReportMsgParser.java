/*
 * Reads and writes the int state and the containerType and containerName strings of a
 * NativeAdMonitor.NativeReportMsg as flat JSONObject entries. Parsing treats a missing string, or
 * one equal to the text of JSONObject.NULL, as "". Writing leaves out a zero state and null or
 * empty strings, so an unset value shows up only as the absence of its entry.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.components.ad.nativead.monitor.NativeAdMonitor;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeReportMsgParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel nativeReportMsg, JSONObject jSONObject) {
		parseReportMsg((NativeAdMonitor.NativeReportMsg) nativeReportMsg, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel nativeReportMsg, JSONObject jSONObject) {
		return putReportMsg((NativeAdMonitor.NativeReportMsg) nativeReportMsg, jSONObject);
	}

	private static void parseReportMsg(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		nativeReportMsg.state = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 243));
		// optString gives "" for a missing key, but it can return the text of JSONObject.NULL for
		// an explicit JSON null. The check below maps that text to "", which also empties a
		// container type that really is the string "null".
		nativeReportMsg.containerType = jSONObject.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 69));
		if (JSONObject.NULL.toString().equals(nativeReportMsg.containerType)) {
			nativeReportMsg.containerType = "";
		}
		nativeReportMsg.containerName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 240));
		if (JSONObject.NULL.toString().equals(nativeReportMsg.containerName)) {
			nativeReportMsg.containerName = "";
		}
	}

	private static JSONObject putReportMsg(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (nativeReportMsg.state != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 58), nativeReportMsg.state);
		}
		// null and "" both count as unset. A message with empty strings therefore writes at most
		// the state, and only when the state is non-zero.
		if (!(nativeReportMsg.containerType == null || nativeReportMsg.containerType.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), nativeReportMsg.containerType);
		}
		if (!(nativeReportMsg.containerName == null || nativeReportMsg.containerName.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 222), nativeReportMsg.containerName);
		}
		return jSONObject;
	}
}
