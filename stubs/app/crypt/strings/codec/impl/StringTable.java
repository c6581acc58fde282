// Stand-in for the app's hidden-string decoder app.crypt.strings.codec.impl.StringTable
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.crypt.strings.codec.impl;

import standin.hiddenstring.OpaqueToken;

public final class StringTable {

    public static String decrypt(byte[] encoded, int key) {
        return OpaqueToken.of(StringTable.class, key, encoded);
    }
}
