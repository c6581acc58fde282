/*
 * Serialises one ad log report record: status codes, retry count, error code and message, report
 * and source types, a cost time and a boolean flag. Parsing fills every field, using 0, false or
 * "" for anything missing. Writing emits a field only when it differs from that default. The JSON
 * therefore carries only the non-default values, and reading it back rebuilds the same model.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.report.AdLogInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdLogInfo((AdLogInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toAdLogInfoJson((AdLogInfo) jsonModel, jsonObject);
    }

    private static void parseAdLogInfo(AdLogInfo adLogInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric value and truncates a fractional number,
        // so 2.7 becomes 2.
        adLogInfo.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 94));
        adLogInfo.subStatus = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 140));
        adLogInfo.retryCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 28));
        adLogInfo.errorCode = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 129));
        adLogInfo.errorMsg = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 185));
        // A JSON null arrives from optString as the text "null". It is replaced with "", the same
        // value a missing key gives.
        if (JSONObject.NULL.toString().equals(adLogInfo.errorMsg)) {
            adLogInfo.errorMsg = "";
        }
        adLogInfo.reportType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
        adLogInfo.sourceType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 232));
        // costTime is read with optLong, so values beyond the int range are kept.
        adLogInfo.costTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 70));
        adLogInfo.flag = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 33));
    }

    private static JSONObject toAdLogInfoJson(AdLogInfo adLogInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each numeric field is skipped only when it is exactly 0; negative values are still
        // written.
        if (adLogInfo.status != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 191), adLogInfo.status);
        }
        if (adLogInfo.subStatus != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 4), adLogInfo.subStatus);
        }
        if (adLogInfo.retryCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 180), adLogInfo.retryCount);
        }
        if (adLogInfo.errorCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 39), adLogInfo.errorCode);
        }
        // Null and "" are both left out, and both read back as "".
        if (adLogInfo.errorMsg != null && !adLogInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 238), adLogInfo.errorMsg);
        }
        if (adLogInfo.reportType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 7), adLogInfo.reportType);
        }
        if (adLogInfo.sourceType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 34), adLogInfo.sourceType);
        }
        if (adLogInfo.costTime != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 126), adLogInfo.costTime);
        }
        // Only true is written, since false is what parsing returns for a missing key.
        if (adLogInfo.flag) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 55), adLogInfo.flag);
        }
        return jsonObject;
    }
}
