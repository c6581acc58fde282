// Stand-in for the app's hidden-string decoder app.crypt.strings.codec.ByteCodec.StringDecoder (the real one is
// missing from the first commit); its callers import it as a nested class of ByteCodec.
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.crypt.strings.codec;

import standin.hiddenstring.OpaqueToken;

public final class ByteCodec {

    public static final class StringDecoder {

        public static String decodeAndDecrypt(byte[] encoded, int key) {
            return OpaqueToken.of(StringDecoder.class, key, encoded);
        }
    }
}
