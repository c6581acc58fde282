// Stand-in for the app's hidden-string decoder sdk.protect.strings.codec.impl.StringCodec
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package sdk.protect.strings.codec.impl;

import standin.hiddenstring.OpaqueToken;

public final class StringCodec {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringCodec.class, key, encoded);
    }
}
