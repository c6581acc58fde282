/*
 * Converts AdInfo.DownloadSafeInfo models to and from org.json objects through the JsonConverter
 * interface. The two public methods only cast the generic model and hand it to private static
 * helpers, so passing any other model type throws ClassCastException. Reading copies each key into
 * a field and turns JSON null text into empty strings. Writing skips most fields that hold default
 * values, so the output carries mainly what is set. Every key string comes from a decoder call at
 * run time rather than from a literal.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDownloadSafeInfoParser implements JsonConverter {
    @Override
    public final void fillFromJson(JsonModel model, JSONObject json) {
        // The cast selects the private static overload that takes DownloadSafeInfo, so this call
        // does not recurse into itself.
        fillFromJson((AdInfo.DownloadSafeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // The same cast-and-delegate step as above; the helper's object is returned unchanged.
        return toJson((AdInfo.DownloadSafeInfo) model, json);
    }

    private static void fillFromJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
        // A null source leaves every field of the model as it was and raises no exception.
        if (json != null) {
            // optString yields an empty string when the key is absent, so after the null check
            // below a missing key and a JSON null both end up as empty.
            downloadSafeInfo.permissionInfo = json.optString(NativeStringDecoder.decodeString(new byte[0], 112));
            // optString returns "null" for a JSON null; such values are stored as empty strings
            String empty = "";
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
                downloadSafeInfo.permissionInfo = empty;
            }
            downloadSafeInfo.appName = json.optString(NativeStringDecoder.decodeString(new byte[0], 129));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
                downloadSafeInfo.appName = empty;
            }
            downloadSafeInfo.corporationName = json.optString(NativeStringDecoder.decodeString(new byte[0], 111));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
                downloadSafeInfo.corporationName = empty;
            }
            // optLong returns 0 when the key is missing or its value cannot be converted to a
            // number.
            downloadSafeInfo.packageSize = json.optLong(NativeStringDecoder.decodeString(new byte[0], 66));
            downloadSafeInfo.appVersion = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 244));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
                downloadSafeInfo.appVersion = empty;
            }
            downloadSafeInfo.appPrivacyUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 17));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
                downloadSafeInfo.appPrivacyUrl = empty;
            }
            downloadSafeInfo.appPermissionInfoUrl = json.optString(NativeStringDecoder.decodeString(new byte[0], 103));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
                downloadSafeInfo.appPermissionInfoUrl = empty;
            }
            downloadSafeInfo.introductionInfo = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 227));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
                downloadSafeInfo.introductionInfo = empty;
            }
            downloadSafeInfo.introductionInfoUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 85));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
                downloadSafeInfo.introductionInfoUrl = empty;
            }
            // optBoolean falls back to false when the key is missing or its value is neither a
            // boolean nor the text true or false.
            downloadSafeInfo.secWindowPopNoWifiSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 120));
            downloadSafeInfo.secWindowPopSwitch = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 83));
            // Unlike the switches next to it, this read has an explicit fallback. new
            // Boolean(text).booleanValue() is true only when the decoded text equals "true",
            // ignoring case, so this field's default depends on that text instead of being false.
            downloadSafeInfo.downloadPauseEnable = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 83), new Boolean(NativeStringDecoder.decodeString(new byte[0], 162)).booleanValue());
            downloadSafeInfo.windowPopUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 130));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
                downloadSafeInfo.windowPopUrl = empty;
            }
            // This uses the same fallback pattern as downloadPauseEnable: the default comes from
            // parsing decoded text under Boolean rules.
            downloadSafeInfo.webPageTipbarSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 228), new Boolean(StringDecoder.decodeAndDecrypt(new byte[0], 139)).booleanValue());
            downloadSafeInfo.webPageTipbarText = json.optString(NativeStringDecoder.decodeString(new byte[0], 110));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
                downloadSafeInfo.webPageTipbarText = empty;
            }
            downloadSafeInfo.autoDownloadUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 161));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
                downloadSafeInfo.autoDownloadUrl = empty;
            }
            // A fresh ComplianceInfo replaces any earlier one on every parse, even when the nested
            // key is absent. optJSONObject hands over null in that case, or when the value is not
            // an object.
            downloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
            downloadSafeInfo.complianceInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 14)));
            downloadSafeInfo.recordNumber = json.optString(NativeStringDecoder.decodeString(new byte[0], 98));
            if (JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
                downloadSafeInfo.recordNumber = empty;
            }
        }
    }

    private static JSONObject toJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
        // A null target makes the method allocate a new object. Otherwise the fields are added to
        // the caller's object, and that same instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String permissionInfo = downloadSafeInfo.permissionInfo;
        // Null and empty strings are both skipped, so a field that fillFromJson cleared to empty
        // is left out of the output rather than written as an empty value.
        if (!(permissionInfo == null || permissionInfo.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 121), downloadSafeInfo.permissionInfo);
        }
        String appName = downloadSafeInfo.appName;
        if (!(appName == null || appName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 175), downloadSafeInfo.appName);
        }
        String corporationName = downloadSafeInfo.corporationName;
        if (!(corporationName == null || corporationName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 138), downloadSafeInfo.corporationName);
        }
        long packageSize = downloadSafeInfo.packageSize;
        // Zero is treated as unset, so a package size of 0 is omitted, while a negative size would
        // still be written.
        if (packageSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 155), packageSize);
        }
        String appVersion = downloadSafeInfo.appVersion;
        if (!(appVersion == null || appVersion.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 101), downloadSafeInfo.appVersion);
        }
        String appPrivacyUrl = downloadSafeInfo.appPrivacyUrl;
        if (!(appPrivacyUrl == null || appPrivacyUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 189), downloadSafeInfo.appPrivacyUrl);
        }
        String appPermissionInfoUrl = downloadSafeInfo.appPermissionInfoUrl;
        if (!(appPermissionInfoUrl == null || appPermissionInfoUrl.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 86), downloadSafeInfo.appPermissionInfoUrl);
        }
        String introductionInfo = downloadSafeInfo.introductionInfo;
        if (!(introductionInfo == null || introductionInfo.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 69), downloadSafeInfo.introductionInfo);
        }
        String introductionInfoUrl = downloadSafeInfo.introductionInfoUrl;
        if (!(introductionInfoUrl == null || introductionInfoUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 157), downloadSafeInfo.introductionInfoUrl);
        }
        boolean secWindowPopNoWifiSwitch = downloadSafeInfo.secWindowPopNoWifiSwitch;
        // These booleans are written only when true, so a false switch produces no key at all.
        if (secWindowPopNoWifiSwitch) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 129), secWindowPopNoWifiSwitch);
        }
        boolean secWindowPopSwitch = downloadSafeInfo.secWindowPopSwitch;
        if (secWindowPopSwitch) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 109), secWindowPopSwitch);
        }
        // downloadPauseEnable is written whether it is true or false, unlike the two switches
        // above.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 242), downloadSafeInfo.downloadPauseEnable);
        String windowPopUrl = downloadSafeInfo.windowPopUrl;
        if (!(windowPopUrl == null || windowPopUrl.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 35), downloadSafeInfo.windowPopUrl);
        }
        // webPageTipbarSwitch is also written in both states.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 204), downloadSafeInfo.webPageTipbarSwitch);
        String webPageTipbarText = downloadSafeInfo.webPageTipbarText;
        if (!(webPageTipbarText == null || webPageTipbarText.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 220), downloadSafeInfo.webPageTipbarText);
        }
        String autoDownloadUrl = downloadSafeInfo.autoDownloadUrl;
        if (!(autoDownloadUrl == null || autoDownloadUrl.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 125), downloadSafeInfo.autoDownloadUrl);
        }
        // complianceInfo goes through putJsonModel with no null or empty check here, so how a null
        // nested model is handled is up to that helper.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[0], 207), downloadSafeInfo.complianceInfo);
        String recordNumber = downloadSafeInfo.recordNumber;
        if (!(recordNumber == null || recordNumber.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 150), downloadSafeInfo.recordNumber);
        }
        return json;
    }
}
