/*
 * Reads and writes the third-party user profile (id, name, age, gender, interest) of a
 * ThirdPartyUserInfo as JSON. toJson and parseJson cast the model and hand off to buildJson and
 * parseFields, which work field by field against keys produced by the string decoders. Reading
 * fills every listed field, using 0 or an empty string when a key is absent; writing leaves out
 * any field still at 0, null or empty.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ThirdPartyUserInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ThirdPartyUserInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((ThirdPartyUserInfo) jsonModel, jsonObject);
    }

    private static void parseFields(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jsonObject) {
        // A null source leaves every field of the model as it was, rather than resetting it.
        if (jsonObject == null) {
            return;
        }
        thirdPartyUserInfo.thirdUserId = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 122));
        // optString turns a JSON null into the text null; that and a literal string null both
        // become empty, so callers see one empty value.
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdUserId)) {
            thirdPartyUserInfo.thirdUserId = "";
        }
        thirdPartyUserInfo.thirdUserName = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdUserName)) {
            thirdPartyUserInfo.thirdUserName = "";
        }
        // optInt yields 0 for an absent or non-numeric value, the same value buildJson treats as
        // unset.
        thirdPartyUserInfo.thirdAge = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 84));
        thirdPartyUserInfo.thirdGender = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
        thirdPartyUserInfo.thirdInterest = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdInterest)) {
            thirdPartyUserInfo.thirdInterest = "";
        }
    }

    private static JSONObject buildJson(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jsonObject) {
        // With no target a fresh object is built; otherwise the keys are added to the caller's
        // object, which is also returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String thirdUserId = thirdPartyUserInfo.thirdUserId;
        if (thirdUserId != null && !thirdUserId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 147), thirdPartyUserInfo.thirdUserId);
        }
        String thirdUserName = thirdPartyUserInfo.thirdUserName;
        if (thirdUserName != null && !thirdUserName.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 80), thirdPartyUserInfo.thirdUserName);
        }
        int thirdAge = thirdPartyUserInfo.thirdAge;
        // Age and gender of 0 are omitted, so a real zero cannot be told apart from an unset field
        // in the output.
        if (thirdAge != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 103), thirdAge);
        }
        int thirdGender = thirdPartyUserInfo.thirdGender;
        if (thirdGender != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 139), thirdGender);
        }
        String thirdInterest = thirdPartyUserInfo.thirdInterest;
        if (thirdInterest != null && !thirdInterest.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 74), thirdPartyUserInfo.thirdInterest);
        }
        return jsonObject;
    }
}
