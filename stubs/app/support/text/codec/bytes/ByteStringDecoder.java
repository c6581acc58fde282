// Stand-in for the app's hidden-string decoder app.support.text.codec.bytes.ByteStringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.support.text.codec.bytes;

import standin.hiddenstring.OpaqueToken;

public final class ByteStringDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(ByteStringDecoder.class, key, encoded);
    }
}
