/*
 * Converts an AdStatusInfo model to and from a JSONObject through the JsonConverter interface,
 * casting the generic model to the status type. Parsing reads a cache flag, two long values, and
 * the download type, size and status, using optBoolean, optLong and optInt defaults of false or 0.
 * Writing omits each field that still holds that default, so the output carries only values that
 * were set. All keys come from decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdStatusInfo} from and to JSON.
 */
public final class StatusInfoParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject json) {
        // Throws ClassCastException when given any other model type.
        parseStatusInfo((AdStatusInfo) model, json);
    }
    @Override
    public final JSONObject toJson(final JsonModel model, JSONObject json) {
        json = buildStatusJson((AdStatusInfo) model, json);
        return json;
    }
    private static void parseStatusInfo(final AdStatusInfo statusInfo, final JSONObject json) {
        // A null object leaves the model untouched; otherwise absent keys reset fields to 0 or
        // false, overwriting earlier values.
        if (json == null) {
            return;
        }
        statusInfo.loadFromCache = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 100));
        statusInfo.loadDataTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 15));
        statusInfo.downloadFinishTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 105));
        statusInfo.downloadType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
        statusInfo.downloadSize = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 171));
        statusInfo.downloadStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 30));
    }
    private static JSONObject buildStatusJson(final AdStatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Every field is conditional: a model fresh from parsing an empty object writes nothing,
        // and with a null json it returns a new empty JSONObject.
        if (statusInfo.loadFromCache) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 5), statusInfo.loadFromCache);
        }
        if (statusInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 141), statusInfo.loadDataTime);
        }
        if (statusInfo.downloadFinishTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 110), statusInfo.downloadFinishTime);
        }
        if (statusInfo.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 167), statusInfo.downloadType);
        }
        if (statusInfo.downloadSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 2), statusInfo.downloadSize);
        }
        if (statusInfo.downloadStatus != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 29), statusInfo.downloadStatus);
        }
        return json;
    }
}
