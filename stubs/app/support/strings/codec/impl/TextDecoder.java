// Stand-in for the app's hidden-string decoder app.support.strings.codec.impl.TextDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.support.strings.codec.impl;

import standin.hiddenstring.OpaqueToken;

public final class TextDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(TextDecoder.class, key, encoded);
    }
}
