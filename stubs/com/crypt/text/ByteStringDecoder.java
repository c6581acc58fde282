// Stand-in for the app's hidden-string decoder com.crypt.text.ByteStringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.crypt.text;

import standin.hiddenstring.OpaqueToken;

public final class ByteStringDecoder {

    public static String decodeString(byte[] encoded, int key) {
        return OpaqueToken.of(ByteStringDecoder.class, key, encoded);
    }
}
