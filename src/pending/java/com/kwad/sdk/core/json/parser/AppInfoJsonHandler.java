/*
 * Converts between a DeviceInfoHandler.DeviceInfo model and a flat JSONObject for the
 * JsonConverter interface. parseParams casts the model and copies each JSON member into the
 * matching field, so absent members become 0, false or an empty string. toJson does the reverse
 * and writes only fields that hold a non-default value, into either a caller-supplied or a fresh
 * object. Both directions work directly on the objects passed in. Every key comes from a decoder
 * call made at the point of use, not from a stored constant.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.DeviceInfoHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Keeps no fields, so one instance can serve any number of models and threads; the two public
 * methods only cast and delegate to the static helpers below.
 */
public final class AppInfoJsonHandler implements JsonConverter {
    /**
     * The cast is unchecked, so passing any JsonModel that is not a DeviceInfo throws
     * ClassCastException before any field is read.
     */
    @Override
    public final void parseParams(JsonModel jsonModel, JSONObject jSONObject) {
        fillAppInfo((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }

    /**
     * Returns what toAppInfoJson returns. That is the caller's own JSONObject whenever one is
     * passed, so the argument is changed in place rather than copied.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toAppInfoJson((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }

    /**
     * Overwrites fields of deviceInfo in place. A null jSONObject changes nothing and earlier
     * values stay. A null deviceInfo with a non-null object fails with NullPointerException on the
     * first assignment.
     */
    private static void fillAppInfo(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optString yields an empty string for a missing key, but for an explicit JSON null it
            // yields the text "null". The check below turns that text back into an empty string,
            // so {key: null} ends up as "". Every string field below repeats this pattern.
            deviceInfo.sdkVersion = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 106));
            // The comparison is on text, so a peer that sends the real string "null" also gets it
            // blanked; such a value cannot survive parsing.
            if (JSONObject.NULL.toString().equals(deviceInfo.sdkVersion)) {
                deviceInfo.sdkVersion = "";
            }
            // optInt yields 0 for a missing key and for a value it cannot read as a number, while
            // a numeric string such as "12" becomes 12. A 0 here therefore means either absent or
            // zero. Int fields need no "null" check because they cannot hold that text.
            deviceInfo.sdkVersionCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 103));
            deviceInfo.deviceBrand = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 0));
            if (JSONObject.NULL.toString().equals(deviceInfo.deviceBrand)) {
                deviceInfo.deviceBrand = "";
            }
            deviceInfo.apiVersion = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 117));
            if (JSONObject.NULL.toString().equals(deviceInfo.apiVersion)) {
                deviceInfo.apiVersion = "";
            }
            deviceInfo.apiVersionCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 251));
            // Parsing is the same whichever decoder call supplies the key; only the key text
            // differs.
            deviceInfo.sdkType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 226));
            deviceInfo.appVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 197));
            if (JSONObject.NULL.toString().equals(deviceInfo.appVersion)) {
                deviceInfo.appVersion = "";
            }
            deviceInfo.appName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 32));
            if (JSONObject.NULL.toString().equals(deviceInfo.appName)) {
                deviceInfo.appName = "";
            }
            deviceInfo.appId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 203));
            if (JSONObject.NULL.toString().equals(deviceInfo.appId)) {
                deviceInfo.appId = "";
            }
            deviceInfo.ipAddress = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
            if (JSONObject.NULL.toString().equals(deviceInfo.ipAddress)) {
                deviceInfo.ipAddress = "";
            }
            deviceInfo.requestId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 138));
            if (JSONObject.NULL.toString().equals(deviceInfo.requestId)) {
                deviceInfo.requestId = "";
            }
            deviceInfo.userId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 25));
            if (JSONObject.NULL.toString().equals(deviceInfo.userId)) {
                deviceInfo.userId = "";
            }
            deviceInfo.networkType = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 184));
            if (JSONObject.NULL.toString().equals(deviceInfo.networkType)) {
                deviceInfo.networkType = "";
            }
            deviceInfo.buildId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 39));
            if (JSONObject.NULL.toString().equals(deviceInfo.buildId)) {
                deviceInfo.buildId = "";
            }
            deviceInfo.model = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 68));
            if (JSONObject.NULL.toString().equals(deviceInfo.model)) {
                deviceInfo.model = "";
            }
            deviceInfo.manufacturer = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
            if (JSONObject.NULL.toString().equals(deviceInfo.manufacturer)) {
                deviceInfo.manufacturer = "";
            }
            deviceInfo.platformType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 254));
            deviceInfo.osVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));
            if (JSONObject.NULL.toString().equals(deviceInfo.osVersion)) {
                deviceInfo.osVersion = "";
            }
            deviceInfo.screenDensity = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 112));
            deviceInfo.language = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 47));
            if (JSONObject.NULL.toString().equals(deviceInfo.language)) {
                deviceInfo.language = "";
            }
            deviceInfo.locale = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
            if (JSONObject.NULL.toString().equals(deviceInfo.locale)) {
                deviceInfo.locale = "";
            }
            deviceInfo.deviceId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 233));
            if (JSONObject.NULL.toString().equals(deviceInfo.deviceId)) {
                deviceInfo.deviceId = "";
            }
            // optBoolean gives false for a missing or unreadable value, so isTestMode is off
            // unless the JSON says otherwise.
            deviceInfo.isTestMode = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
            deviceInfo.screenWidth = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 169));
            deviceInfo.screenHeight = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 103));
            deviceInfo.imei = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
            if (JSONObject.NULL.toString().equals(deviceInfo.imei)) {
                deviceInfo.imei = "";
            }
            deviceInfo.oaid = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 155));
            if (JSONObject.NULL.toString().equals(deviceInfo.oaid)) {
                deviceInfo.oaid = "";
            }
            deviceInfo.androidId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
            if (JSONObject.NULL.toString().equals(deviceInfo.androidId)) {
                deviceInfo.androidId = "";
            }
            deviceInfo.macAddress = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 27));
            if (JSONObject.NULL.toString().equals(deviceInfo.macAddress)) {
                deviceInfo.macAddress = "";
            }
            // Status bar and title bar heights are read as plain ints with the same 0 default; no
            // range or sign check is made.
            deviceInfo.statusBarHeight = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 83));
            deviceInfo.titleBarHeight = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
            // The last field read. If the object has no such key, it still ends up as an empty
            // string, never null.
            deviceInfo.platform = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 212));
            if (JSONObject.NULL.toString().equals(deviceInfo.platform)) {
                deviceInfo.platform = "";
            }
        }
    }

    /**
     * Creates a JSONObject only when none is given. Otherwise keys are added to the object passed
     * in, and that same instance is returned.
     */
    private static JSONObject toAppInfoJson(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty. A field that fillAppInfo blanked
        // from a JSON null is left out, rather than written as "" or null.
        if (!(deviceInfo.sdkVersion == null || deviceInfo.sdkVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 46), deviceInfo.sdkVersion);
        }
        // Ints are written only when not 0, so a real zero is dropped. For example, sdkVersionCode
        // 0 produces no key, and parsing the result gives 0 again through optInt.
        if (deviceInfo.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 228), deviceInfo.sdkVersionCode);
        }
        if (!(deviceInfo.deviceBrand == null || deviceInfo.deviceBrand.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 16), deviceInfo.deviceBrand);
        }
        if (!(deviceInfo.apiVersion == null || deviceInfo.apiVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 37), deviceInfo.apiVersion);
        }
        if (deviceInfo.apiVersionCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 135), deviceInfo.apiVersionCode);
        }
        if (deviceInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 194), deviceInfo.sdkType);
        }
        if (!(deviceInfo.appVersion == null || deviceInfo.appVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 100), deviceInfo.appVersion);
        }
        if (!(deviceInfo.appName == null || deviceInfo.appName.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 213), deviceInfo.appName);
        }
        if (!(deviceInfo.appId == null || deviceInfo.appId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 196), deviceInfo.appId);
        }
        if (!(deviceInfo.ipAddress == null || deviceInfo.ipAddress.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 146), deviceInfo.ipAddress);
        }
        if (!(deviceInfo.requestId == null || deviceInfo.requestId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 209), deviceInfo.requestId);
        }
        if (!(deviceInfo.userId == null || deviceInfo.userId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 175), deviceInfo.userId);
        }
        if (!(deviceInfo.networkType == null || deviceInfo.networkType.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 177), deviceInfo.networkType);
        }
        if (!(deviceInfo.buildId == null || deviceInfo.buildId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 200), deviceInfo.buildId);
        }
        if (!(deviceInfo.model == null || deviceInfo.model.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 176), deviceInfo.model);
        }
        if (!(deviceInfo.manufacturer == null || deviceInfo.manufacturer.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 253), deviceInfo.manufacturer);
        }
        // platformType follows the same rule, so a value of 0 cannot be told apart from a missing
        // one in the output.
        if (deviceInfo.platformType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 182), deviceInfo.platformType);
        }
        if (!(deviceInfo.osVersion == null || deviceInfo.osVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 204), deviceInfo.osVersion);
        }
        if (deviceInfo.screenDensity != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 219), deviceInfo.screenDensity);
        }
        if (!(deviceInfo.language == null || deviceInfo.language.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 164), deviceInfo.language);
        }
        if (!(deviceInfo.locale == null || deviceInfo.locale.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 125), deviceInfo.locale);
        }
        if (!(deviceInfo.deviceId == null || deviceInfo.deviceId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 224), deviceInfo.deviceId);
        }
        // The flag is written only when true. false produces no key, which optBoolean reads back
        // as false anyway.
        if (deviceInfo.isTestMode) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 6), deviceInfo.isTestMode);
        }
        if (deviceInfo.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 204), deviceInfo.screenWidth);
        }
        if (deviceInfo.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 28), deviceInfo.screenHeight);
        }
        if (!(deviceInfo.imei == null || deviceInfo.imei.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 222), deviceInfo.imei);
        }
        if (!(deviceInfo.oaid == null || deviceInfo.oaid.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 120), deviceInfo.oaid);
        }
        if (!(deviceInfo.androidId == null || deviceInfo.androidId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 153), deviceInfo.androidId);
        }
        if (!(deviceInfo.macAddress == null || deviceInfo.macAddress.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 219), deviceInfo.macAddress);
        }
        // Heights follow the int rule: a height of 0, for example before layout, is simply
        // omitted.
        if (deviceInfo.statusBarHeight != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 255), deviceInfo.statusBarHeight);
        }
        if (deviceInfo.titleBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 36), deviceInfo.titleBarHeight);
        }
        if (!(deviceInfo.platform == null || deviceInfo.platform.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 208), deviceInfo.platform);
        }
        // Any key already present in a passed-in object that belongs to a skipped field is left as
        // it was, because no putValue call is made for that field.
        return jSONObject;
    }
}
