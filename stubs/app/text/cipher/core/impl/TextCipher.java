// Stand-in for the app's hidden-string decoder app.text.cipher.core.impl.TextCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.text.cipher.core.impl;

import standin.hiddenstring.OpaqueToken;

public final class TextCipher {

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(TextCipher.class, key, encoded);
    }
}
