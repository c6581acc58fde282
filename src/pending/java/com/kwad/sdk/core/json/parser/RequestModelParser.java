/*
 * Converts a RequestModel to and from a JSONObject, field by field, with every key produced at
 * runtime by one of two string decoder calls. fromJson and toJson are the JsonConverter entry
 * points; each casts the model and hands off to a private static helper, and the converter itself
 * holds no state. parseFields reads each text, int, long and array field with the lenient opt*
 * getters, so absent or mistyped values become empty strings, zeros or null. buildJson does the
 * reverse and leaves out text that is empty and numbers that are zero, so parsing its output gives
 * back those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of models and threads without shared state.
 */
public final class RequestModelParser implements JsonConverter {
    /**
     * Fills the given model in place; the cast throws ClassCastException if jsonModel is not a
     * RequestModel, before any field is read or changed.
     */
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((RequestModel) jsonModel, jsonObject);
    }
    /**
     * Writes the model into jsonObject, or into a fresh object when that is null, and returns
     * whichever was written; the cast rule is the same as in fromJson.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((RequestModel) jsonModel, jsonObject);
    }

    /**
     * Overwrites each field listed below from jsonObject; any RequestModel field not named here
     * keeps its earlier value. A missing key gives "" for text, 0 for int and long, and null for
     * the array, so parsing an empty object resets every listed field.
     */
    private static void parseFields(RequestModel requestModel, JSONObject jsonObject) {
        // A null object leaves the model exactly as it was, rather than resetting the fields to
        // their defaults.
        if (jsonObject == null) {
            return;
        }
        // optString yields the literal "null" for JSON null values; those are stored as empty strings
        requestModel.firstText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 153));
        // The check also catches an actual string "null" sent as a value, which is stored as ""
        // too; an absent key already yields "" from optString.
        if (JSONObject.NULL.toString().equals(requestModel.firstText)) {
            requestModel.firstText = "";
        }
        requestModel.secondText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 146));
        if (JSONObject.NULL.toString().equals(requestModel.secondText)) {
            requestModel.secondText = "";
        }
        requestModel.thirdText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 40));
        if (JSONObject.NULL.toString().equals(requestModel.thirdText)) {
            requestModel.thirdText = "";
        }
        requestModel.fourthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 165));
        if (JSONObject.NULL.toString().equals(requestModel.fourthText)) {
            requestModel.fourthText = "";
        }
        requestModel.fifthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 108));
        if (JSONObject.NULL.toString().equals(requestModel.fifthText)) {
            requestModel.fifthText = "";
        }
        requestModel.sixthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 111));
        if (JSONObject.NULL.toString().equals(requestModel.sixthText)) {
            requestModel.sixthText = "";
        }
        // Every text field repeats the same two steps, read with optString and then clear the
        // "null" marker; a new text field needs both steps to match the others.
        requestModel.seventhText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 73));
        if (JSONObject.NULL.toString().equals(requestModel.seventhText)) {
            requestModel.seventhText = "";
        }
        requestModel.eighthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 47));
        if (JSONObject.NULL.toString().equals(requestModel.eighthText)) {
            requestModel.eighthText = "";
        }
        // optInt gives 0 for a missing key or a value that is not a number; a numeric string such
        // as "12" is coerced to 12, and a double such as 3.9 is cut to 3.
        requestModel.firstNumber = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 159));
        requestModel.secondNumber = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[] {}, 41));
        requestModel.ninthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 163));
        if (JSONObject.NULL.toString().equals(requestModel.ninthText)) {
            requestModel.ninthText = "";
        }
        requestModel.tenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 173));
        if (JSONObject.NULL.toString().equals(requestModel.tenthText)) {
            requestModel.tenthText = "";
        }
        // Int fields need no null check because optInt always returns a primitive; 0 stands for
        // absent here, which matches buildJson skipping zero values.
        requestModel.thirdNumber = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 193));
        requestModel.fourthNumber = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 129));
        requestModel.fifthNumber = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 147));
        requestModel.sixthNumber = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[] {}, 53));
        requestModel.eleventhText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 54));
        if (JSONObject.NULL.toString().equals(requestModel.eleventhText)) {
            requestModel.eleventhText = "";
        }
        requestModel.twelfthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 156));
        if (JSONObject.NULL.toString().equals(requestModel.twelfthText)) {
            requestModel.twelfthText = "";
        }
        requestModel.thirteenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 225));
        if (JSONObject.NULL.toString().equals(requestModel.thirteenthText)) {
            requestModel.thirteenthText = "";
        }
        requestModel.seventhNumber = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 220));
        requestModel.fourteenthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 170));
        if (JSONObject.NULL.toString().equals(requestModel.fourteenthText)) {
            requestModel.fourteenthText = "";
        }
        requestModel.fifteenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 94));
        if (JSONObject.NULL.toString().equals(requestModel.fifteenthText)) {
            requestModel.fifteenthText = "";
        }
        requestModel.sixteenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 207));
        if (JSONObject.NULL.toString().equals(requestModel.sixteenthText)) {
            requestModel.sixteenthText = "";
        }
        requestModel.seventeenthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 121));
        if (JSONObject.NULL.toString().equals(requestModel.seventeenthText)) {
            requestModel.seventeenthText = "";
        }
        // optJSONArray gives null when the key is missing or its value is not an array, so entries
        // may be null after parsing and readers must allow for that.
        requestModel.entries = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[] {}, 102));
        requestModel.eighteenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 159));
        if (JSONObject.NULL.toString().equals(requestModel.eighteenthText)) {
            requestModel.eighteenthText = "";
        }
        requestModel.uaid = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 208));
        if (JSONObject.NULL.toString().equals(requestModel.uaid)) {
            requestModel.uaid = "";
        }
        requestModel.nineteenthText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 42));
        if (JSONObject.NULL.toString().equals(requestModel.nineteenthText)) {
            requestModel.nineteenthText = "";
        }
        // Like the other ints, this falls back to 0 when the key holds text that does not parse as
        // a number, for example "abc".
        requestModel.eighthNumber = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[] {}, 206));
        requestModel.twentiethText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 134));
        if (JSONObject.NULL.toString().equals(requestModel.twentiethText)) {
            requestModel.twentiethText = "";
        }
        requestModel.twentyFirstText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 109));
        if (JSONObject.NULL.toString().equals(requestModel.twentyFirstText)) {
            requestModel.twentyFirstText = "";
        }
        requestModel.twentySecondText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 163));
        if (JSONObject.NULL.toString().equals(requestModel.twentySecondText)) {
            requestModel.twentySecondText = "";
        }
        // optLong keeps values beyond the int range, for example 5000000000, which an int field
        // could not hold; a missing key gives 0L.
        requestModel.longNumber = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[] {}, 116));
        requestModel.twentyThirdText = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 166));
        if (JSONObject.NULL.toString().equals(requestModel.twentyThirdText)) {
            requestModel.twentyThirdText = "";
        }
        requestModel.twentyFourthText = jsonObject.optString(NativeStringDecoder.decodeString(new byte[] {}, 185));
        if (JSONObject.NULL.toString().equals(requestModel.twentyFourthText)) {
            requestModel.twentyFourthText = "";
        }
    }

    /**
     * Writes each set field into jsonObject and returns it; keys already present stay unless a key
     * written here replaces them. Example: with only firstText set to "a" and thirdNumber set to
     * 7, the object gains one key for each of those two, the unguarded entries write also runs,
     * and no other field adds a key.
     */
    private static JSONObject buildJson(RequestModel requestModel, JSONObject jsonObject) {
        // Creating the object here lets callers pass null and still rely on the return value.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Text is written only when non-null and non-empty, so null and "" both leave the key out;
        // parseFields reads an absent key back as "", so a null field comes back as "" after a
        // round trip.
        if (requestModel.firstText != null && !requestModel.firstText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 224),requestModel.firstText);
        }
        if (requestModel.secondText != null && !requestModel.secondText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 187),requestModel.secondText);
        }
        if (requestModel.thirdText != null && !requestModel.thirdText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 154),requestModel.thirdText);
        }
        if (requestModel.fourthText != null && !requestModel.fourthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 24),requestModel.fourthText);
        }
        if (requestModel.fifthText != null && !requestModel.fifthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 114),requestModel.fifthText);
        }
        if (requestModel.sixthText != null && !requestModel.sixthText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 16),requestModel.sixthText);
        }
        if (requestModel.seventhText != null && !requestModel.seventhText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 20),requestModel.seventhText);
        }
        if (requestModel.eighthText != null && !requestModel.eighthText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 0),requestModel.eighthText);
        }
        // Zero counts as unset and is skipped; a real value of 0 therefore looks the same as an
        // absent one, and parseFields's optInt gives 0 back either way.
        if (requestModel.firstNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 60),requestModel.firstNumber);
        }
        if (requestModel.secondNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 17),requestModel.secondNumber);
        }
        if (requestModel.ninthText != null && !requestModel.ninthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 94),requestModel.ninthText);
        }
        if (requestModel.tenthText != null && !requestModel.tenthText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 133),requestModel.tenthText);
        }
        if (requestModel.thirdNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 9),requestModel.thirdNumber);
        }
        if (requestModel.fourthNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 199),requestModel.fourthNumber);
        }
        if (requestModel.fifthNumber != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 22),requestModel.fifthNumber);
        }
        if (requestModel.sixthNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 211),requestModel.sixthNumber);
        }
        if (requestModel.eleventhText != null && !requestModel.eleventhText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 177),requestModel.eleventhText);
        }
        if (requestModel.twelfthText != null && !requestModel.twelfthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 252),requestModel.twelfthText);
        }
        if (requestModel.thirteenthText != null && !requestModel.thirteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 124),requestModel.thirteenthText);
        }
        if (requestModel.seventhNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 173),requestModel.seventhNumber);
        }
        if (requestModel.fourteenthText != null && !requestModel.fourteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 55),requestModel.fourteenthText);
        }
        if (requestModel.fifteenthText != null && !requestModel.fifteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 125),requestModel.fifteenthText);
        }
        if (requestModel.sixteenthText != null && !requestModel.sixteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 56),requestModel.sixteenthText);
        }
        if (requestModel.seventeenthText != null && !requestModel.seventeenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 137),requestModel.seventeenthText);
        }
        // entries is the only field written with no guard, so its key is attempted even when the
        // array is null or empty; what that produces is decided by JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 145), requestModel.entries);
        if (requestModel.eighteenthText != null && !requestModel.eighteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 37),requestModel.eighteenthText);
        }
        if (requestModel.uaid != null && !requestModel.uaid.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 212),requestModel.uaid);
        }
        if (requestModel.nineteenthText != null && !requestModel.nineteenthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 29),requestModel.nineteenthText);
        }
        if (requestModel.eighthNumber != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 40),requestModel.eighthNumber);
        }
        if (requestModel.twentiethText != null && !requestModel.twentiethText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 202),requestModel.twentiethText);
        }
        if (requestModel.twentyFirstText != null && !requestModel.twentyFirstText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 5),requestModel.twentyFirstText);
        }
        if (requestModel.twentySecondText != null && !requestModel.twentySecondText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 159),requestModel.twentySecondText);
        }
        // Skipped when 0L, the same unset rule as the int fields.
        if (requestModel.longNumber != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 116),requestModel.longNumber);
        }
        if (requestModel.twentyThirdText != null && !requestModel.twentyThirdText.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[] {}, 66),requestModel.twentyThirdText);
        }
        // Fields are written in the same sequence that parseFields reads them, which keeps the two
        // lists easy to compare when a field is added or removed.
        if (requestModel.twentyFourthText != null && !requestModel.twentyFourthText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 197),requestModel.twentyFourthText);
        }
        // Returns the object that was passed in, or the one created above, so the caller can keep
        // adding to it.
        return jsonObject;
    }
}
