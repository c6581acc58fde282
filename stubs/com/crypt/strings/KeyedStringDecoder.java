// Stand-in for the app's hidden-string decoder com.crypt.strings.KeyedStringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.crypt.strings;

import standin.hiddenstring.OpaqueToken;

public final class KeyedStringDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(KeyedStringDecoder.class, key, encoded);
    }
}
