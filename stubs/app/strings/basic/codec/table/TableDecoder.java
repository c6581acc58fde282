// Stand-in for the app's hidden-string decoder app.strings.basic.codec.table.TableDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.strings.basic.codec.table;

import standin.hiddenstring.OpaqueToken;

public final class TableDecoder {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(TableDecoder.class, key, encoded);
    }
}
