// Stand-in for the app's hidden-string decoder app.core.util.text.codec.StringCodec
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.core.util.text.codec;

import standin.hiddenstring.OpaqueToken;

public final class StringCodec {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringCodec.class, key, encoded);
    }
}
