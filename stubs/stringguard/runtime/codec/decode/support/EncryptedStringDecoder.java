// Stand-in for the app's hidden-string decoder stringguard.runtime.codec.decode.support.EncryptedStringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package stringguard.runtime.codec.decode.support;

import standin.hiddenstring.OpaqueToken;

public final class EncryptedStringDecoder {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(EncryptedStringDecoder.class, key, encoded);
    }
}
