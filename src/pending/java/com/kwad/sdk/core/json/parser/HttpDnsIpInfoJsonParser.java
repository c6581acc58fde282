package com.kwad.sdk.core.json.parser;

import app.crypt.strings.impl.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class HttpDnsIpInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((HttpDnsInfo.IpInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((HttpDnsInfo.IpInfo) model, json);
    }

    private static void parseFields(HttpDnsInfo.IpInfo ipInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        ipInfo.ip = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 129));
        // a JSON null comes back as the text "null"
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        // optInt gives 0 both for a missing key and for a value it cannot read as a number; for
        // example, a weight of "abc" parses as 0.
        ipInfo.weight = json.optInt(NativeStringDecoder.decodeString(new byte[0], 4));
    }

    private static JSONObject toJson(HttpDnsInfo.IpInfo ipInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty addresses both produce no key, which matches parsing, where a missing
        // address becomes "".
        if (ipInfo.ip != null && !ipInfo.ip.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 147), ipInfo.ip);
        }
        // A weight of 0 is left out and reads back as 0 through optInt's default, so the round
        // trip still holds.
        if (ipInfo.weight != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 189), ipInfo.weight);
        }
        return json;
    }
}
