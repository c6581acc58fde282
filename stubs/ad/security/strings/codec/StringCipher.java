// Stand-in for the app's hidden-string decoder ad.security.strings.codec.StringCipher
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package ad.security.strings.codec;

import standin.hiddenstring.OpaqueToken;

public final class StringCipher {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringCipher.class, key, encoded);
    }
}
