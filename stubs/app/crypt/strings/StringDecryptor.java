// Stand-in for the app's hidden-string decoder app.crypt.strings.StringDecryptor
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.crypt.strings;

import standin.hiddenstring.OpaqueToken;

public final class StringDecryptor {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecryptor.class, key, encoded);
    }
}
