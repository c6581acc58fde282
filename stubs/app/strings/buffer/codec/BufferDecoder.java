// Stand-in for the app's hidden-string helper app.strings.buffer.codec.BufferDecoder (the real one is missing from
// the first commit): it appends a hidden string to a builder, then the extra value when there is one (the one
// caller passes null). The hidden string is an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.strings.buffer.codec;

import standin.hiddenstring.OpaqueToken;

public final class BufferDecoder {

    public static StringBuilder appendTo(byte[] encoded, int key, StringBuilder builder, Object extra) {
        builder.append(OpaqueToken.of(BufferDecoder.class, key, encoded));
        if (extra != null) {
            builder.append(extra);
        }
        return builder;
    }
}
