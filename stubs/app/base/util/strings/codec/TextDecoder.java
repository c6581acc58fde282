// Stand-in for the app's hidden-string decoder app.base.util.strings.codec.TextDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.base.util.strings.codec;

import standin.hiddenstring.OpaqueToken;

public final class TextDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(TextDecoder.class, key, encoded);
    }
}
