/*
 * Converts between a JSONObject and an AppInfoHandler.AppInfoParam that holds app name, package,
 * version, size, checksum, link, icon and description fields. The public parse and toJson take the
 * generic JsonModel, cast it, and hand off to private static overloads that do the field work, so
 * the converter keeps no state of its own. Each JSON key comes from a decoder call made at the
 * point of use instead of a literal. Reading fills every field from the object, and writing emits
 * only fields whose value is not the default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

public final class AppInfoParser implements JsonConverter {
    /**
     * The cast means a JsonModel of any other type fails with ClassCastException before any field
     * is touched.
     */
    @Override
    public final void parse(final JsonModel json, final JSONObject jsonObject) {
        parse((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfoParam) json, jsonObject);
    }
    @Override
    public final JSONObject toJson(final JsonModel json, final JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfoParam) json, jsonObject);
    }
    /**
     * A null jsonObject leaves the model untouched, so its fields keep whatever values they
     * already had.
     */
    private static void parse(final com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfoParam json, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optString gives an empty string for a missing key. Any value whose text equals
        // JSONObject.NULL's text, such as the literal "null", is then reset to "", so callers
        // never see that marker as a name. The same two steps repeat for each string field below.
        json.appName = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},175));
        if (JSONObject.NULL.toString().equals(json.appName)) {
            json.appName = "";
        }

        json.pkgName = jsonObject.optString(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},254));
        if (JSONObject.NULL.toString().equals(json.pkgName)) {
            json.pkgName = "";
        }

        json.version = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},177));
        if (JSONObject.NULL.toString().equals(json.version)) {
            json.version = "";
        }

        // A missing or non-numeric value comes back as 0 from optInt, and toJson later treats 0 as
        // unset and skips it.
        json.versionCode = jsonObject.optInt(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},85));

        // The size is read as a long, so values beyond the int range keep their full value. A
        // missing key gives 0.
        json.apkSize = jsonObject.optLong(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},47));

        json.md5 = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},6));
        if (JSONObject.NULL.toString().equals(json.md5)) {
            json.md5 = "";
        }

        json.url = jsonObject.optString(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},18));
        if (JSONObject.NULL.toString().equals(json.url)) {
            json.url = "";
        }

        json.icon = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},101));
        if (JSONObject.NULL.toString().equals(json.icon)) {
            json.icon = "";
        }

        json.appDesc = jsonObject.optString(com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},98));
        if (JSONObject.NULL.toString().equals(json.appDesc)) {
            json.appDesc = "";
        }
    }

    /**
     * The caller may pass an object to add into, and that same instance is returned. When null is
     * passed, a fresh one is created.
     */
    private static JSONObject toJson(final com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfoParam json,JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Strings are written only when they are non-null and non-empty, so a field that was
        // missing or "null" at parse time produces no entry.
        if (json.appName != null && !json.appName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},69), json.appName);
        }
        if (json.pkgName != null && !json.pkgName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},174), json.pkgName);
        }
        if (json.version != null && !json.version.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},66), json.version);
        }
        // Zero counts as unset for the numeric fields, so a real versionCode or apkSize of 0 is
        // never emitted.
        if (json.versionCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},51), json.versionCode);
        }
        if (json.apkSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},233), json.apkSize);
        }
        if (json.md5 != null && !json.md5.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, com.jni.strings.NativeStringDecoder.decodeString(new byte[]{},67), json.md5);
        }
        if (json.url != null && !json.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},32), json.url);
        }
        if (json.icon != null && !json.icon.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},209), json.icon);
        }
        if (json.appDesc != null && !json.appDesc.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{},195), json.appDesc);
        }
        return jsonObject;
    }
}
