/*
 * Converts between an AdLogBuilder and a JSONObject for the JsonConverter interface: fromJson
 * copies JSON values into the builder's fields, and toJson copies the builder's fields out into a
 * JSONObject. Both entry points cast the generic JsonModel to AdLogBuilder and pass it to a
 * private static helper. The converter holds no state of its own, so one instance can serve any
 * number of builders. Every JSON key comes from a call to StringDecoder.decodeAndDecrypt or
 * NativeStringDecoder.decodeString at the moment it is needed, not from a literal. Reading fills
 * absent values with 0 or empty strings, and writing leaves out fields holding 0, null or empty
 * strings, so a sparse builder yields a sparse object.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogDispatcher;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Final and stateless: the two overridden methods are its only public entry points, and neither
 * keeps anything between calls.
 */
public final class AdLogInfoConverter implements JsonConverter {
    /**
     * Casts instance to AdLogBuilder before delegating, so any other JsonModel throws
     * ClassCastException before the JSON is looked at. The builder is changed in place and nothing
     * is returned.
     */
    @Override
    public final void fromJson(JsonModel instance, JSONObject json) {
        readFields((AdLogBuilder) instance, json);
    }

    /**
     * Returns the object produced by writeFields. When json is non-null, that is the same object,
     * changed in place; when json is null, it is a fresh JSONObject. Like fromJson, it throws
     * ClassCastException for a model that is not an AdLogBuilder.
     */
    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((AdLogBuilder) instance, json);
    }

    /**
     * Assigns every listed field from json in a fixed order, whether or not its key is present.
     * The opt getters return 0 for missing or unconvertible numbers and an empty string for
     * missing text, so a sparse object resets the fields it does not mention instead of keeping
     * their earlier values. For example, a builder with type 5, read from an object lacking that
     * key, ends with type 0.
     */
    private static void readFields(AdLogBuilder adLogBuilder, JSONObject json) {
        // A null json leaves the builder exactly as it was, including its adTemplate and listener,
        // because the return comes before any assignment.
        if (json == null) {
            return;
        }
        // A new AdTemplate is created on every read, replacing any earlier one, and is then filled
        // by its own parseJson. optJSONObject passes it null when the key is missing or the value
        // is not a JSON object; how parseJson handles that is up to AdTemplate.
        adLogBuilder.adTemplate = new AdTemplate();
        adLogBuilder.adTemplate.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 126)));
        // extraInfo keeps the nested JSONObject itself rather than a parsed model, and becomes
        // null when the key is absent or its value is not an object.
        adLogBuilder.extraInfo = json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
        // optInt coerces where it can: the number 7.9 gives 7 and the string "7" gives 7, while a
        // non-numeric string or a missing key gives 0.
        adLogBuilder.type = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
        adLogBuilder.subType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 161));
        adLogBuilder.source = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 1));
        adLogBuilder.code = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 11));
        adLogBuilder.position = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 238));
        adLogBuilder.pageType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
        adLogBuilder.pageUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 230));
        // optString turns a JSON null into the text "null", so this comparison maps that case to
        // an empty string; a real string value "null" is emptied the same way. The same two steps
        // follow each string field below.
        if (JSONObject.NULL.toString().equals(adLogBuilder.pageUrl)) {
            adLogBuilder.pageUrl = "";
        }
        // timestamp, duration and the other long fields use optLong, so values beyond the int
        // range are kept whole rather than narrowed to int.
        adLogBuilder.timestamp = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 243));
        adLogBuilder.action = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 81));
        adLogBuilder.duration = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 204));
        adLogBuilder.adnType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 169));
        adLogBuilder.adnName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
        if (JSONObject.NULL.toString().equals(adLogBuilder.adnName)) {
            adLogBuilder.adnName = "";
        }
        adLogBuilder.adnTitle = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(adLogBuilder.adnTitle)) {
            adLogBuilder.adnTitle = "";
        }
        adLogBuilder.adnDesc = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 31));
        if (JSONObject.NULL.toString().equals(adLogBuilder.adnDesc)) {
            adLogBuilder.adnDesc = "";
        }
        adLogBuilder.adnIcon = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(adLogBuilder.adnIcon)) {
            adLogBuilder.adnIcon = "";
        }
        adLogBuilder.adnWidth = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 54));
        adLogBuilder.adnHeight = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        adLogBuilder.adnMaterialType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 160));
        adLogBuilder.adnMaterialUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 31));
        if (JSONObject.NULL.toString().equals(adLogBuilder.adnMaterialUrl)) {
            adLogBuilder.adnMaterialUrl = "";
        }
        adLogBuilder.materialWidth = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
        adLogBuilder.materialHeight = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 28));
        adLogBuilder.materialCover = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(adLogBuilder.materialCover)) {
            adLogBuilder.materialCover = "";
        }
        adLogBuilder.materialDuration = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 50));
        adLogBuilder.materialMd5 = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
        if (JSONObject.NULL.toString().equals(adLogBuilder.materialMd5)) {
            adLogBuilder.materialMd5 = "";
        }
        adLogBuilder.materialSize = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 121));
        adLogBuilder.downloadSource = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 192));
        adLogBuilder.downloadType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
        adLogBuilder.appName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        if (JSONObject.NULL.toString().equals(adLogBuilder.appName)) {
            adLogBuilder.appName = "";
        }
        adLogBuilder.appPackage = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(adLogBuilder.appPackage)) {
            adLogBuilder.appPackage = "";
        }
        adLogBuilder.appVersionCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 93));
        adLogBuilder.appSize = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 197));
        adLogBuilder.appIcon = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(adLogBuilder.appIcon)) {
            adLogBuilder.appIcon = "";
        }
        adLogBuilder.appDeveloper = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(adLogBuilder.appDeveloper)) {
            adLogBuilder.appDeveloper = "";
        }
        adLogBuilder.permissionCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
        adLogBuilder.privacyFlag = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
        adLogBuilder.installTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        adLogBuilder.launchTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
        adLogBuilder.clickTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
        adLogBuilder.clickType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
        adLogBuilder.clickCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
        adLogBuilder.downloadStatus = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        adLogBuilder.downloadProgress = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 4));
        // listener follows the same pattern as adTemplate: a fresh AdLogDispatcherListener on
        // every read, filled from the nested object by its own parseJson.
        adLogBuilder.listener = new AdLogDispatcher.AdLogDispatcherListener();
        adLogBuilder.listener.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 46)));
        adLogBuilder.playMode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 226));
        adLogBuilder.playTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 185));
        adLogBuilder.playCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 247));
        adLogBuilder.playDuration = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
        adLogBuilder.scene = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 154));
        // ratio is the only double field. It is read with optDouble and, on write, skipped only
        // when it compares equal to 0.0.
        adLogBuilder.ratio = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
        adLogBuilder.extraText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 195));
        if (JSONObject.NULL.toString().equals(adLogBuilder.extraText)) {
            adLogBuilder.extraText = "";
        }
        adLogBuilder.extraType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 108));
        adLogBuilder.extraFlag = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 192));
        adLogBuilder.adxResult = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 217));
        adLogBuilder.sourceType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 37));
        adLogBuilder.loadType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 36));
        adLogBuilder.errorCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 96));
        adLogBuilder.retryCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 102));
        adLogBuilder.cacheType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 11));
        adLogBuilder.remark = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(adLogBuilder.remark)) {
            adLogBuilder.remark = "";
        }
    }

    /**
     * Adds one entry for each builder field that carries a value and returns the object it wrote
     * into. Numeric fields are skipped when they equal zero, and string fields when they are null
     * or empty. For example, a builder with type 3, code 0 and pageUrl "" adds a key for type only
     * among those three. Entries already present in a passed-in json are not removed here.
     */
    private static JSONObject writeFields(AdLogBuilder adLogBuilder, JSONObject json) {
        // A null json is replaced by a new empty object, so callers may pass null and still
        // receive a result.
        if (json == null) {
            json = new JSONObject();
        }
        // adTemplate and listener go to putModel without the null check the scalar fields get; how
        // a null model is treated is left to JsonUtils.
        JsonUtils.putModel(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 217), adLogBuilder.adTemplate);
        // extraInfo is also passed straight to putValue, with no emptiness test, so an empty
        // nested object is handed over as it is.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 130), adLogBuilder.extraInfo);
        // A zero value is treated as unset and produces no key; a reader calling optInt on the
        // missing key would get 0 anyway.
        if (adLogBuilder.type != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 185), adLogBuilder.type);
        }
        if (adLogBuilder.subType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 165), adLogBuilder.subType);
        }
        if (adLogBuilder.source != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 210), adLogBuilder.source);
        }
        if (adLogBuilder.code != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 170), adLogBuilder.code);
        }
        if (adLogBuilder.position != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 242), adLogBuilder.position);
        }
        if (adLogBuilder.pageType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 213), adLogBuilder.pageType);
        }
        // Each string is copied into a local before the null-or-empty test. A value that is only
        // whitespace, such as " ", is not empty and is written.
        String pageUrl = adLogBuilder.pageUrl;
        if (!(pageUrl == null || pageUrl.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 248), adLogBuilder.pageUrl);
        }
        // Long fields use the same test against zero, so a timestamp of 0 is dropped while any
        // negative value is written.
        if (adLogBuilder.timestamp != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 8), adLogBuilder.timestamp);
        }
        if (adLogBuilder.action != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 233), adLogBuilder.action);
        }
        if (adLogBuilder.duration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 245), adLogBuilder.duration);
        }
        if (adLogBuilder.adnType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), adLogBuilder.adnType);
        }
        String adnName = adLogBuilder.adnName;
        if (!(adnName == null || adnName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 183), adLogBuilder.adnName);
        }
        String adnTitle = adLogBuilder.adnTitle;
        if (!(adnTitle == null || adnTitle.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 255), adLogBuilder.adnTitle);
        }
        String adnDesc = adLogBuilder.adnDesc;
        if (!(adnDesc == null || adnDesc.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 219), adLogBuilder.adnDesc);
        }
        String adnIcon = adLogBuilder.adnIcon;
        if (!(adnIcon == null || adnIcon.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 120), adLogBuilder.adnIcon);
        }
        if (adLogBuilder.adnWidth != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 133), adLogBuilder.adnWidth);
        }
        if (adLogBuilder.adnHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 42), adLogBuilder.adnHeight);
        }
        if (adLogBuilder.adnMaterialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 12), adLogBuilder.adnMaterialType);
        }
        String adnMaterialUrl = adLogBuilder.adnMaterialUrl;
        if (!(adnMaterialUrl == null || adnMaterialUrl.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 85), adLogBuilder.adnMaterialUrl);
        }
        if (adLogBuilder.materialWidth != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 146), adLogBuilder.materialWidth);
        }
        if (adLogBuilder.materialHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 11), adLogBuilder.materialHeight);
        }
        String materialCover = adLogBuilder.materialCover;
        if (!(materialCover == null || materialCover.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 120), adLogBuilder.materialCover);
        }
        if (adLogBuilder.materialDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 227), adLogBuilder.materialDuration);
        }
        String materialMd5 = adLogBuilder.materialMd5;
        if (!(materialMd5 == null || materialMd5.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 71), adLogBuilder.materialMd5);
        }
        if (adLogBuilder.materialSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 40), adLogBuilder.materialSize);
        }
        if (adLogBuilder.downloadSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), adLogBuilder.downloadSource);
        }
        if (adLogBuilder.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 119), adLogBuilder.downloadType);
        }
        String appName = adLogBuilder.appName;
        if (!(appName == null || appName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 158), adLogBuilder.appName);
        }
        String appPackage = adLogBuilder.appPackage;
        if (!(appPackage == null || appPackage.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 207), adLogBuilder.appPackage);
        }
        if (adLogBuilder.appVersionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 163), adLogBuilder.appVersionCode);
        }
        if (adLogBuilder.appSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 216), adLogBuilder.appSize);
        }
        String appIcon = adLogBuilder.appIcon;
        if (!(appIcon == null || appIcon.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 214), adLogBuilder.appIcon);
        }
        String appDeveloper = adLogBuilder.appDeveloper;
        if (!(appDeveloper == null || appDeveloper.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 74), adLogBuilder.appDeveloper);
        }
        // The remaining int and long fields follow the same skip-on-zero rule. None is
        // range-checked, so negative values are written as they are.
        if (adLogBuilder.permissionCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 209), adLogBuilder.permissionCount);
        }
        if (adLogBuilder.privacyFlag != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 255), adLogBuilder.privacyFlag);
        }
        if (adLogBuilder.installTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 68), adLogBuilder.installTime);
        }
        if (adLogBuilder.launchTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 234), adLogBuilder.launchTime);
        }
        if (adLogBuilder.clickTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100), adLogBuilder.clickTime);
        }
        if (adLogBuilder.clickType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 140), adLogBuilder.clickType);
        }
        if (adLogBuilder.clickCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 184), adLogBuilder.clickCount);
        }
        if (adLogBuilder.downloadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 229), adLogBuilder.downloadStatus);
        }
        if (adLogBuilder.downloadProgress != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 128), adLogBuilder.downloadProgress);
        }
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 12), adLogBuilder.listener);
        if (adLogBuilder.playMode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 19), adLogBuilder.playMode);
        }
        if (adLogBuilder.playTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 185), adLogBuilder.playTime);
        }
        if (adLogBuilder.playCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 129), adLogBuilder.playCount);
        }
        if (adLogBuilder.playDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 131), adLogBuilder.playDuration);
        }
        if (adLogBuilder.scene != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 64), adLogBuilder.scene);
        }
        // The comparison with 0.0 is exact, so 0.0 and -0.0 both count as unset, while a small
        // value such as 0.001 is written.
        if (adLogBuilder.ratio != 0.0d) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 14), adLogBuilder.ratio);
        }
        String extraText = adLogBuilder.extraText;
        if (!(extraText == null || extraText.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 77), adLogBuilder.extraText);
        }
        if (adLogBuilder.extraType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 5), adLogBuilder.extraType);
        }
        if (adLogBuilder.extraFlag != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 195), adLogBuilder.extraFlag);
        }
        if (adLogBuilder.adxResult != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 235), adLogBuilder.adxResult);
        }
        if (adLogBuilder.sourceType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 154), adLogBuilder.sourceType);
        }
        if (adLogBuilder.loadType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 47), adLogBuilder.loadType);
        }
        if (adLogBuilder.errorCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 194), adLogBuilder.errorCode);
        }
        if (adLogBuilder.retryCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100), adLogBuilder.retryCount);
        }
        if (adLogBuilder.cacheType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 153), adLogBuilder.cacheType);
        }
        // remark is the last candidate written. The object returned next is the one filled above,
        // so when json was non-null the caller's reference and the return value are the same
        // object.
        String remark = adLogBuilder.remark;
        if (!(remark == null || remark.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 30), adLogBuilder.remark);
        }
        return json;
    }
}
