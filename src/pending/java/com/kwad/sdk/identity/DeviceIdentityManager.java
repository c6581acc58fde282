/*
 * Singleton that answers identity requests by forwarding each one to an external provider set
 * through setProvider. When no provider is set, it returns a JSON fallback string instead. The
 * provider field is static, so one setProvider call changes the results for the single instance
 * and every caller. setProvider(null) switches back to the fallback. buildInfoJson packs a
 * boolean, a value and an int into a JSON object with three keys.
 */
package com.kwad.sdk.identity;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceIdentityManager implements IdentityProvider {
    private static volatile DeviceIdentityManager instance;
    /**
     * Each getter copies this into a local first, so the null check and the forwarded call use the
     * same reference.
     */
    private static ExternalIdentityProvider provider;

    private DeviceIdentityManager() {
    }

    /**
     * Every call takes the class lock, so the private constructor runs at most once and all
     * callers get the same instance.
     */
    public static DeviceIdentityManager getInstance() {
        synchronized (DeviceIdentityManager.class) {
            if (instance == null) {
                synchronized (DeviceIdentityManager.class) {
                    if (instance == null) {
                        instance = new DeviceIdentityManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Shared fallback for all five getters when no provider is set: false, an empty value and code
     * 2.
     */
    private static String buildFallbackJson() {
        return buildInfoJson(false, "", 2);
    }

    public static void setProvider(ExternalIdentityProvider externalIdentityProvider) {
        provider = externalIdentityProvider;
    }

    @Override // com.kwad.sdk.identity.IdentityProvider
    public final String getImei() {
        IdentityProvider identityProvider = provider;
        if (identityProvider != null) {
            return identityProvider.getImei();
        }
        return buildFallbackJson();
    }

    @Override // com.kwad.sdk.identity.IdentityProvider
    public final String getImsi() {
        IdentityProvider identityProvider = provider;
        if (identityProvider != null) {
            return identityProvider.getImsi();
        }
        return buildFallbackJson();
    }

    @Override // com.kwad.sdk.identity.IdentityProvider
    public final String getAndroidId() {
        IdentityProvider identityProvider = provider;
        if (identityProvider != null) {
            return identityProvider.getAndroidId();
        }
        return buildFallbackJson();
    }

    @Override // com.kwad.sdk.identity.IdentityProvider
    public final String getIccId() {
        IdentityProvider identityProvider = provider;
        if (identityProvider != null) {
            return identityProvider.getIccId();
        }
        return buildFallbackJson();
    }

    @Override // com.kwad.sdk.identity.IdentityProvider
    public final String getOaid() {
        IdentityProvider identityProvider = provider;
        if (identityProvider != null) {
            return identityProvider.getOaid();
        }
        return buildFallbackJson();
    }

    /**
     * The boolean and the int are stored as strings and the object as given; e.g.
     * buildInfoJson(true, "x", 0) holds "true", "x" and "0" under the three keys.
     */
    public static String buildInfoJson(boolean z, Object obj, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 201), String.valueOf(z));
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 21), obj);
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 131), String.valueOf(i));
        return new JSONObject(hashMap).toString();
    }
}
