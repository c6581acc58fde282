// Stand-in for the app's hidden-string decoder app.crypt.strings.codec.runtime.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.crypt.strings.codec.runtime;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
