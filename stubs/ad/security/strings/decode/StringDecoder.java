// Stand-in for the app's hidden-string decoder ad.security.strings.decode.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package ad.security.strings.decode;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
