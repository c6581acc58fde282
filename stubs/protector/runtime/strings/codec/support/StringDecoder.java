// Stand-in for the app's hidden-string decoder protector.runtime.strings.codec.support.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package protector.runtime.strings.codec.support;

import standin.hiddenstring.OpaqueToken;

public final class StringDecoder {

    public static String decodeAndDecrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringDecoder.class, key, encoded);
    }
}
