// Stand-in for the app's hidden-string decoder app.lib.text.codec.impl.StringCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.lib.text.codec.impl;

import standin.hiddenstring.OpaqueToken;

public final class StringCipher {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringCipher.class, key, encoded);
    }
}
