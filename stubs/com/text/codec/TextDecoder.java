// Stand-in for the app's hidden-string decoder com.text.codec.TextDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.text.codec;

import standin.hiddenstring.OpaqueToken;

public final class TextDecoder {

    public static String decodeString(byte[] encoded, int key) {
        return OpaqueToken.of(TextDecoder.class, key, encoded);
    }
}
