/*
 * Serializes the url, host, httpCode, connectionType and signalStrength fields of a ReportPayload
 * to and from a JSONObject. Reading turns a missing key, or the text of JSONObject.NULL, into ""
 * for the three strings, and a missing key into 0 for the two ints. Writing drops exactly those
 * defaults. parseJson and toJson only cast and forward, so the argument must be a ReportPayload.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecryptor;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.ReportPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NetworkInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel reportPayload, JSONObject jSONObject) {
		parseNetworkInfo((ReportPayload) reportPayload, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel reportPayload, JSONObject jSONObject) {
		return putNetworkInfo((ReportPayload) reportPayload, jSONObject);
	}

	private static void parseNetworkInfo(ReportPayload reportPayload, JSONObject jSONObject) {
		// Returning early keeps the prior values; a present but empty object instead resets all
		// five fields.
		if (jSONObject == null) {
			return;
		}
		reportPayload.url = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 220));
		// The comparison catches optString returning JSONObject.NULL's text for an explicit JSON
		// null, and it also empties a url that really is the string "null".
		if (JSONObject.NULL.toString().equals(reportPayload.url)) {
			reportPayload.url = "";
		}
		reportPayload.host = jSONObject.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
		if (JSONObject.NULL.toString().equals(reportPayload.host)) {
			reportPayload.host = "";
		}
		reportPayload.httpCode = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238));
		reportPayload.connectionType = jSONObject.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));
		if (JSONObject.NULL.toString().equals(reportPayload.connectionType)) {
			reportPayload.connectionType = "";
		}
		reportPayload.signalStrength = jSONObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));
	}

	private static JSONObject putNetworkInfo(ReportPayload reportPayload, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (!(reportPayload.url == null || reportPayload.url.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 177), reportPayload.url);
		}
		if (!(reportPayload.host == null || reportPayload.host.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 93), reportPayload.host);
		}
		// A httpCode of 200 is written and 0 is omitted. Because the test is only != 0, a negative
		// code is written as well.
		if (reportPayload.httpCode != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 208), reportPayload.httpCode);
		}
		if (!(reportPayload.connectionType == null || reportPayload.connectionType.equals(""))) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), reportPayload.connectionType);
		}
		if (reportPayload.signalStrength != 0) {
			JsonUtils.putValue(jSONObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), reportPayload.signalStrength);
		}
		return jSONObject;
	}
}
