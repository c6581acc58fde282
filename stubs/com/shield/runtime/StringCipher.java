// Stand-in for the app's hidden-string decoder com.shield.runtime.StringCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.shield.runtime;

import standin.hiddenstring.OpaqueToken;

public final class StringCipher {

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringCipher.class, key, encoded);
    }
}
