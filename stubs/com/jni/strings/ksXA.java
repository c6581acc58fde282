// Stand-in for the app's hidden-string decoder com.jni.strings.ksXA
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.jni.strings;

import standin.hiddenstring.OpaqueToken;

public final class ksXA {

    public static String Ill1iIL11li(byte[] encoded, int key) {
        return OpaqueToken.of(ksXA.class, key, encoded);
    }
}
