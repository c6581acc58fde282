/*
 * Keeps ad fields from a JSON payload and adds per-request details to them for tracking events.
 * emSong parses the payload and sets the shared static map1 only when at least one of two ad
 * fields is non-empty. Until that happens, tjEvent does nothing. tjEvent fills map1 from the
 * request, saves a copy under the request id in common_maps, and forwards map1 to the registered
 * provider when remote config turns reporting on. tjShowEvent later reports the copy saved under
 * the same id, so tjEvent must have run for that request first.
 */
package com.baidu.mobads.sdk.internal;

import ad.banner.view.AdRequest;
import ad.fullscreen.LongLogUtil;
import app.asset.crypto.LogUtil;
import app.ads.common.core.report.EventReporter;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.registry.services.ServiceRegistry;
import app.registry.services.providers.ProviderModule;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;
import com.lornerex.ads.BaiduAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {
    /**
     * Shared by emSong, which replaces or clears it, and tjEvent, which adds request fields to it;
     * null means no usable payload has been received.
     */
    public static HashMap map1;

    public static void emSong(JSONObject info) {
        LongLogUtil.logLong(NativeStringDecoder.decodeString(new byte[]{}, 202), StringDecoder.decodeAndDecrypt(new byte[]{}, 41)+info);
        String id = info.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
        String type = info.optString(NativeStringDecoder.decodeString(new byte[]{}, 40));
        String ad1 = info.optString(NativeStringDecoder.decodeString(new byte[]{}, 57));
        info.optString(NativeStringDecoder.decodeString(new byte[]{}, 58));
        String ad3 = info.optString(NativeStringDecoder.decodeString(new byte[]{}, 19));
        HashMap map = new HashMap();
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 212), type);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 95),ad1);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 58),id);
        // Cleared before the check so that a payload lacking both ad fields turns tracking off
        // instead of leaving the previous map in place.
        map1 = null;
        // optString returns an empty string for missing keys, so this test covers both absent and
        // blank values; either field alone enables tracking.
        boolean z = !TextUtils.isEmpty(ad1);
        if (z || !TextUtils.isEmpty(ad3)) {
            map1 = map;
        } else {
            LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 232)+map);
        }
    }

    /**
     * Keyed by the request id as a string; each value is a copy of map1 as it stood when tjEvent
     * ran for that request.
     */
    private static HashMap<String, HashMap> common_maps = new HashMap<>();
    public static void tjEvent(AdRequest adRequest, String event) {
        if (map1 != null) {
            // Concatenating with an empty string turns the id into a string whatever its type, the
            // same key form tjShowEvent builds for its lookup.
            String id = "" + adRequest.getId();
            map1.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), id);
            map1.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 154), adRequest.getType());
            map1.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 21), event);
            map1.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 147), 0);
            // A copy is stored because later tjEvent calls overwrite the same keys in map1; the
            // copy is kept whether or not reporting is enabled.
            common_maps.put("" + adRequest.getId(), new HashMap(map1));

            if (isReportData()) {
                ProviderModule credentialProvider = ServiceRegistry.configDb;
                if (credentialProvider != null) {
                    credentialProvider.reportEvent(SdkManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[]{}, 15), map1);
                }
            }
        }

    }

    /**
     * Returns true only when the remote config value is non-empty JSON that contains the gating
     * key and whose int value is 1. Empty config, a missing key, any other value or unparsable
     * JSON all give false.
     */
    private static boolean isReportData() {
        String adConfig = RemoteConfig.getNativeValue(NativeStringDecoder.decodeString(new byte[]{}, 29));
        if (!TextUtils.isEmpty(adConfig)) {
            try {
                JSONObject jSONObject = new JSONObject(adConfig);
                if (jSONObject.has(NativeStringDecoder.decodeString(new byte[]{}, 100))) {
                    // getInt throws JSONException when the value is absent or not numeric, and the
                    // catch below turns that into false.
                    int isDisplayLayer = jSONObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 222));
                    LogUtil.logMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 80) + isDisplayLayer);
                    if (isDisplayLayer == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            LogUtil.logMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 247));
            return false;
        }
        return false;
    }

    /** Pangle's hook before a request loads, with the request's type; the stand-in SDK draws one style. */
    public static void setAdStyle(android.app.Activity activity, String type) {
    }

    public static void tjShowEvent(AdRequest adRequest) {
        // If tjEvent never ran for this id, get returns null and that null is passed to the
        // reporter.
        HashMap map = common_maps.get("" + adRequest.getId());
        EventReporter.report(SdkManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[]{}, 175), map);
    }
}
