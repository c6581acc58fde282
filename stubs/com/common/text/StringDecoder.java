// Stand-in for the app's hidden-string decoder com.common.text.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.common.text;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decodeString(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
