// Stand-in for the app's hidden-string helper app.util.message.format.MessageFormatter (the real one is missing
// from the first commit): it builds an error message from a hidden prefix and the offending tag. The hidden prefix
// is an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.util.message.format;

import standin.hiddenstring.OpaqueToken;

public final class MessageFormatter {

    public static String formatWithTag(byte[] encoded, int key, StringBuilder builder, Object tag) {
        return builder.append(OpaqueToken.of(MessageFormatter.class, key, encoded)).append(tag).toString();
    }

    public static String composeWithTag(byte[] encoded, int key, StringBuilder builder, Object tag) {
        return builder.append(OpaqueToken.of(MessageFormatter.class, key, encoded)).append(tag).toString();
    }
}
