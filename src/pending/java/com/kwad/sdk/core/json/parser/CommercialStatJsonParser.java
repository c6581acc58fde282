/*
 * Maps thirteen CommercialInfo fields (three longs, seven ints and three strings) between the
 * model and a JSONObject. The two interface methods cast the generic model and hand it to static
 * helpers. Reading overwrites every field from the object. Writing emits only fields that are
 * non-zero or non-empty, so default values never appear in the output. Each JSON key comes from a
 * call to one of two string decoders.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialStatJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
        // Throws ClassCastException for any model that is not a CommercialInfo.
        parseFields((CommercialInfo) jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
        return buildJson((CommercialInfo) jsonmodel, jsonobject);
    }

    private static void parseFields(CommercialInfo commercialinfo, JSONObject jsonobject) {
        // A null object leaves every field with its previous value rather than resetting it.
        if (jsonobject == null) {
            return;
        }
        // optLong yields 0 when the key is missing or its value cannot be read as a number. That
        // is the same zero that buildJson omits.
        commercialinfo.creativeId = jsonobject.optLong(StringDecoder.decodeAndDecrypt(new byte[0],
                38));
        commercialinfo.llsid = jsonobject.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 13));
        commercialinfo.posId = jsonobject.optLong(NativeStringDecoder.decodeString(new byte[0], 214));
        commercialinfo.templateId = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[0],
                229));
        // optString returns the text "null" for a JSON null. This maps it, like a missing key, to
        // the empty string, so buildJson will skip it.
        if (JSONObject.NULL.toString().equals(commercialinfo.templateId)) {
            commercialinfo.templateId = "";
        }
        commercialinfo.templateVersion = jsonobject.optString(NativeStringDecoder.decodeString(new byte[0],
                108));
        if (JSONObject.NULL.toString().equals(commercialinfo.templateVersion)) {
            commercialinfo.templateVersion = "";
        }
        // optInt falls back to 0 for missing or non-numeric values, the value buildJson treats as
        // unset.
        commercialinfo.tkPublishType = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[0],
                104));
        commercialinfo.errorCode = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[0],
                150));
        commercialinfo.errorMsg = jsonobject.optString(StringDecoder.decodeAndDecrypt(new byte[0],
                38));
        if (JSONObject.NULL.toString().equals(commercialinfo.errorMsg)) {
            commercialinfo.errorMsg = "";
        }
        commercialinfo.campaignType = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[0],
                254));
        commercialinfo.ocpcActionType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[0],
                208));
        commercialinfo.industryFirstLevelId = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[0],
                15));
        commercialinfo.adOperationType = jsonobject.optInt(NativeStringDecoder.decodeString(new byte[0],
                150));
        commercialinfo.webUriSourceType = jsonobject.optInt(StringDecoder.decodeAndDecrypt(new byte[0],
                163));
    }

    private static JSONObject buildJson(CommercialInfo commercialinfo, JSONObject jsonobject) {
        // When an object is given, the fields are added to it and the same instance is returned.
        // Otherwise a new one is created.
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Zero longs are left out. For example, an llsid of 0 produces no entry, and a later parse
        // reads the missing key back as 0.
        if (commercialinfo.creativeId != 0L) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 56), commercialinfo.creativeId);
        }
        if (commercialinfo.llsid != 0L) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 116), commercialinfo.llsid);
        }
        if (commercialinfo.posId != 0L) {
            JsonUtils.putValue(jsonobject, NativeStringDecoder.decodeString(new byte[0], 119),
                    commercialinfo.posId);
        }
        // Null and empty strings are both skipped. So a templateId of "" produces no entry in the
        // output.
        if (commercialinfo.templateId != null && !commercialinfo.templateId.equals("")) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 220), commercialinfo.templateId);
        }
        if (commercialinfo.templateVersion != null && !commercialinfo.templateVersion.equals("")) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 73), commercialinfo.templateVersion);
        }
        // Every int field follows the same rule: it is written only when non-zero. A real zero
        // value therefore looks the same in the output as a field that was never set.
        if (commercialinfo.tkPublishType != 0) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 70), commercialinfo.tkPublishType);
        }
        if (commercialinfo.errorCode != 0) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 80), commercialinfo.errorCode);
        }
        if (commercialinfo.errorMsg != null && !commercialinfo.errorMsg.equals("")) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 124), commercialinfo.errorMsg);
        }
        if (commercialinfo.campaignType != 0) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 125), commercialinfo.campaignType);
        }
        if (commercialinfo.ocpcActionType != 0) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 59), commercialinfo.ocpcActionType);
        }
        if (commercialinfo.industryFirstLevelId != 0) {
            JsonUtils.putValue(jsonobject,
                    NativeStringDecoder.decodeString(new byte[0], 145), commercialinfo.industryFirstLevelId);
        }
        if (commercialinfo.adOperationType != 0) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 223), commercialinfo.adOperationType);
        }
        if (commercialinfo.webUriSourceType != 0) {
            JsonUtils.putValue(jsonobject,
                    StringDecoder.decodeAndDecrypt(new byte[0], 76), commercialinfo.webUriSourceType);
        }
        return jsonobject;
    }
}
