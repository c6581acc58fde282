// Stand-in for the app's hidden-string decoder app.support.text.codec.strings.TextDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.support.text.codec.strings;

import standin.hiddenstring.OpaqueToken;

public final class TextDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(TextDecoder.class, key, encoded);
    }
}
