// Stand-in for the app's hidden-string decoder com.text.secure.StringCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.text.secure;

import standin.hiddenstring.OpaqueToken;

public final class StringCipher {

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringCipher.class, key, encoded);
    }
}
