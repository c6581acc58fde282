/*
 * Converts the device and app description in AppDeviceJsInfo to and from a JSONObject through the
 * JsonConverter methods, which pass the work to readFields and writeFields. Reading uses org.json
 * opt getters, so an absent key becomes 0 or "". A JSON null string value is also turned into "".
 * Writing leaves out each int that is 0 and each string that is null or empty. A model that went
 * through readFields therefore writes back only the keys that had real values. All key names come
 * from runtime decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.runtime.StringDecoder;

import com.kwad.components.core.webview.jshandler.AppDeviceInfoHandler.AppDeviceJsInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public final class AppDeviceInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        // The cast assumes the caller pairs this converter with an AppDeviceJsInfo; any other
        // model throws ClassCastException.
        readFields((AppDeviceJsInfo) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        // Returns the object that writeFields filled, which is the caller's object when one is
        // given.
        return writeFields((AppDeviceJsInfo) model, jsonobject);
    }

    private static void readFields(AppDeviceJsInfo appDeviceJsInfo, JSONObject jSONObject) {
        // With no source object, every field keeps its earlier value instead of being reset.
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key. For a key holding JSON null it returns the text
        // of JSONObject.NULL. The check below maps that text back to "". A real string equal to
        // that text is emptied as well.
        appDeviceJsInfo.platform = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.platform)) {
            appDeviceJsInfo.platform = "";
        }
        // optInt gives 0 for a missing or non-numeric value. org.json also converts numeric
        // strings, so a value like "12" is read as 12.
        appDeviceJsInfo.platformCode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));
        appDeviceJsInfo.osVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.osVersion)) {
            appDeviceJsInfo.osVersion = "";
        }
        appDeviceJsInfo.osCode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        // sdkType gets no null check because optInt never returns a string.
        appDeviceJsInfo.sdkType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 151));
        appDeviceJsInfo.appVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.appVersion)) {
            appDeviceJsInfo.appVersion = "";
        }
        appDeviceJsInfo.appName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 122));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.appName)) {
            appDeviceJsInfo.appName = "";
        }
        // Each string field repeats the same pattern of optString followed by the null-to-empty
        // check. Missing, null and empty inputs all end up as "".
        appDeviceJsInfo.appId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.appId)) {
            appDeviceJsInfo.appId = "";
        }
        appDeviceJsInfo.language = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.language)) {
            appDeviceJsInfo.language = "";
        }
        appDeviceJsInfo.locale = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.locale)) {
            appDeviceJsInfo.locale = "";
        }
        appDeviceJsInfo.model = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.model)) {
            appDeviceJsInfo.model = "";
        }
        appDeviceJsInfo.networkType = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.networkType)) {
            appDeviceJsInfo.networkType = "";
        }
        appDeviceJsInfo.networkCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 60));
        appDeviceJsInfo.carrier = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.carrier)) {
            appDeviceJsInfo.carrier = "";
        }
        // screenWidth is read as an int, so the string null handling does not apply to it.
        appDeviceJsInfo.screenWidth = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 225));
        // screenHeight is read as a string, unlike screenWidth. It gets the null-to-empty check
        // and is written only when non-empty.
        appDeviceJsInfo.screenHeight = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.screenHeight)) {
            appDeviceJsInfo.screenHeight = "";
        }
        appDeviceJsInfo.ipAddress = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 150));
        if (JSONObject.NULL.toString().equals(appDeviceJsInfo.ipAddress)) {
            appDeviceJsInfo.ipAddress = "";
        }
        // The last four fields are ints, so absent values stay 0 and are left out again by
        // writeFields.
        appDeviceJsInfo.statusBarHeight = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
        appDeviceJsInfo.density = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 202));
        appDeviceJsInfo.orientation = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 139));
        appDeviceJsInfo.sdkVersionCode = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
    }

    private static JSONObject writeFields(AppDeviceJsInfo appDeviceJsInfo, JSONObject jSONObject) {
        // The given object is changed in place. A new one is made only when the caller passes
        // null.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = appDeviceJsInfo.platform;
        // A string is skipped when it is null or "". A field that readFields set to "" because the
        // input was JSON null is therefore left out of the output.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 30), appDeviceJsInfo.platform);
        }
        int i = appDeviceJsInfo.platformCode;
        // Each int is written only when non-zero. For example, platformCode 0 adds no key, while
        // platformCode 2 adds it with value 2. A reader using optInt sees 0 in both the absent
        // case and the zero case.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 127), i);
        }
        String str2 = appDeviceJsInfo.osVersion;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 174), appDeviceJsInfo.osVersion);
        }
        int i2 = appDeviceJsInfo.osCode;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 0), i2);
        }
        int i3 = appDeviceJsInfo.sdkType;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 155), i3);
        }
        String str3 = appDeviceJsInfo.appVersion;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 19), appDeviceJsInfo.appVersion);
        }
        String str4 = appDeviceJsInfo.appName;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 173), appDeviceJsInfo.appName);
        }
        String str5 = appDeviceJsInfo.appId;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 132), appDeviceJsInfo.appId);
        }
        String str6 = appDeviceJsInfo.language;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 146), appDeviceJsInfo.language);
        }
        String str7 = appDeviceJsInfo.locale;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 158), appDeviceJsInfo.locale);
        }
        String str8 = appDeviceJsInfo.model;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 25), appDeviceJsInfo.model);
        }
        String str9 = appDeviceJsInfo.networkType;
        if (str9 != null && !str9.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 241), appDeviceJsInfo.networkType);
        }
        int i4 = appDeviceJsInfo.networkCode;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 238), i4);
        }
        String str10 = appDeviceJsInfo.carrier;
        if (str10 != null && !str10.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 216), appDeviceJsInfo.carrier);
        }
        // The same zero check applies to screenWidth, while screenHeight just below uses the
        // string check.
        int i5 = appDeviceJsInfo.screenWidth;
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 9), i5);
        }
        String str11 = appDeviceJsInfo.screenHeight;
        if (str11 != null && !str11.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 229), appDeviceJsInfo.screenHeight);
        }
        String str12 = appDeviceJsInfo.ipAddress;
        if (str12 != null && !str12.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 114), appDeviceJsInfo.ipAddress);
        }
        int i6 = appDeviceJsInfo.statusBarHeight;
        if (i6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 85), i6);
        }
        int i7 = appDeviceJsInfo.density;
        if (i7 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 212), i7);
        }
        int i8 = appDeviceJsInfo.orientation;
        if (i8 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 94), i8);
        }
        int i9 = appDeviceJsInfo.sdkVersionCode;
        if (i9 != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 54), i9);
        }
        // Keys that were already in a passed-in object remain unless a written key replaces them.
        return jSONObject;
    }
}
