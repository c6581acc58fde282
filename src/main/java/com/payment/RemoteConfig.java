/*
 * Reads configuration strings from native code through a static native method, returning "" until
 * the SDK reports ready. getConfigValue fetches the native value for one fixed key, parses it as a
 * JSON object and pulls out one field. A single static listener can be set and notified, and
 * initSdk hands off to the native bridge.
 */
package com.payment;

import app.asset.crypto.LogUtil;
import app.init.lifecycle.SdkManager;
import app.crypt.strings.codec.text.StringDecoder;

import android.text.TextUtils;

import com.ixletro.sdk.NativeBridge;
import com.jni.strings.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云控配置：从原生层读取配置值
 */
public final class RemoteConfig {

    private RemoteConfig() { }

    public interface ConfigListener { void onConfigUpdated(); }

    /**
     * Only one listener is held; setListener replaces any earlier one, and null clears it, so
     * notifyListener then does nothing.
     */
    private static ConfigListener listener;

    public static void notifyListener() {
        if (listener != null) listener.onConfigUpdated();
    }

    public static void setListener(ConfigListener l) {
        listener = l;
    }

    public static void initSdk() {
        NativeBridge.oNFRIgyNKllEztjD();
    }

    /** 原生加载的 key 值 **/
    public static native String nIEWEitgONqbK(String key);

    /** SDK 未就绪或原生返回 null 时返回空字符串 **/
    public static String getNativeValue(String key) {
        String message = NativeStringDecoder.decodeString(new byte[]{}, 189) + key;
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 49), message);

        // Before the SDK is ready, this returns "" without calling native code, so callers can't
        // tell "not ready" from "no value".
        if (!SdkManager.getInstance().isSdkReady()) {
            return "";
        }
        String result = nIEWEitgONqbK(key);
        String os = StringDecoder.decode(new byte[]{}, 135) + key
                + StringDecoder.decode(new byte[]{}, 182) + result;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 239), os);
        // A null from native code becomes "", so this method never returns null.
        return result == null ? "" : result;
    }

    public static String getNativeConfig() {
        return getNativeValue(StringDecoder.decode(new byte[]{}, 250));
    }

    /** 从原生返回的配置 JSON 中根据 key 取值 **/
    public static String getConfigValue(String key) {
        String value = "";
        // Empty source data skips parsing; invalid JSON is printed and leaves "". For source
        // {"a":1} and key "a", String.valueOf gives "1", and a missing key also leaves "".
        String sourceData = getNativeValue(StringDecoder.decode(new byte[]{}, 36));
        if (!TextUtils.isEmpty(sourceData)) {
            try {
                JSONObject configObj = new JSONObject(sourceData);
                if (configObj.has(key)) {
                    value = String.valueOf(configObj.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String message = NativeStringDecoder.decodeString(new byte[]{}, 135) + key
                + StringDecoder.decode(new byte[]{}, 38) + value;
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 180), message);
        return value;
    }
}
