// Stand-in for the app's hidden-string decoder adcore.support.text.codec.strings.StringCodec
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package adcore.support.text.codec.strings;

import standin.hiddenstring.OpaqueToken;

public final class StringCodec {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringCodec.class, key, encoded);
    }
}
