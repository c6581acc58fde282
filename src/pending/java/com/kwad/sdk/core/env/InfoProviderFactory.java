/*
 * Hands out one lazily created collector per mode: avoidCollection true returns the shared
 * DeviceInfoCollector, and false returns the shared PackageInfoCollector.
 */
package com.kwad.sdk.core.env;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;

public final class InfoProviderFactory {

    private static EnvInfoSource cachedCollector;
    private static EnvInfoSource fallbackCollector;

    /**
     * Each call sets isOpen on the returned instance, so the flag changes for every caller already
     * holding that same instance; the arguments and the chosen collector are logged.
     */
    public static EnvInfoSource obtain(boolean avoidCollection, boolean isOpen) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), StringDecoder.decodeAndDecrypt(new byte[]{}, 155) + avoidCollection + NativeStringDecoder.decodeString(new byte[]{}, 141) + isOpen);
        EnvInfoSource prevCollector;
        if (avoidCollection) {
            if (cachedCollector == null) {
                cachedCollector = new DeviceInfoCollector();
            }
            prevCollector = cachedCollector;
        } else {
            if (fallbackCollector == null) {
                fallbackCollector = new PackageInfoCollector();
            }
            prevCollector = fallbackCollector;
        }
        prevCollector.setEnabled(isOpen);
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 205), StringDecoder.decodeAndDecrypt(new byte[]{}, 162) + prevCollector);
        return prevCollector;
    }
}
