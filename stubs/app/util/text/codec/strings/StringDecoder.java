// Stand-in for the app's hidden-string decoder app.util.text.codec.strings.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.util.text.codec.strings;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
