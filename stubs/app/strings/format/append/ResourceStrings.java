// Stand-in for the app's hidden-string helper app.strings.format.append.ResourceStrings (the real one is missing
// from the first commit): it joins a hidden prefix and a value. The hidden prefix is an opaque token
// (standin.hiddenstring.OpaqueToken), never decoded text.
package app.strings.format.append;

import standin.hiddenstring.OpaqueToken;

public final class ResourceStrings {

    public static String concat(byte[] encoded, int key, StringBuilder builder, String value) {
        return builder.append(OpaqueToken.of(ResourceStrings.class, key, encoded)).append(value).toString();
    }
}
