// Stand-in for the app's hidden-string decoder com.jni.strings.NativeStringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.jni.strings;

import standin.hiddenstring.OpaqueToken;

public final class NativeStringDecoder {

    public static String decodeString(byte[] encoded, int key) {
        return OpaqueToken.of(NativeStringDecoder.class, key, encoded);
    }

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(NativeStringDecoder.class, key, encoded);
    }

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(NativeStringDecoder.class, key, encoded);
    }

    public static String obtainRealString(byte[] encoded, int key) {
        return OpaqueToken.of(NativeStringDecoder.class, key, encoded);
    }

    public static String decodeStringFromNative(byte[] encoded, int key) {
        return OpaqueToken.of(NativeStringDecoder.class, key, encoded);
    }
}
