// Stand-in for the app's hidden-string decoder app.crypt.strings.core.impl.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.crypt.strings.core.impl;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
