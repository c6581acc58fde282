// Stand-in for the app's hidden-string decoder app.util.text.codec.core.StringCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.util.text.codec.core;

import standin.hiddenstring.OpaqueToken;

public final class StringCipher {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringCipher.class, key, encoded);
    }
}
