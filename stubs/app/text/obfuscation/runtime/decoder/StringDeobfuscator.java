// Stand-in for the app's hidden-string decoder app.text.obfuscation.runtime.decoder.StringDeobfuscator
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package app.text.obfuscation.runtime.decoder;

import standin.hiddenstring.OpaqueToken;

public final class StringDeobfuscator {

    public static String decode(byte[] encoded, int key) {
        return OpaqueToken.of(StringDeobfuscator.class, key, encoded);
    }
}
