// Stand-in support for the app's hidden-string decoders (the real ones are missing from the first commit).
// Every decoder stand-in hands its arguments here and returns the opaque token made below, never decoded text.
package standin.hiddenstring;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the token that stands in for a hidden string: decimal digits taken from a hash of the decoder class
 * name, the key and the bytes. The bytes are hashed, never decoded. The same (class, key, bytes) always gives
 * the same token, and different ones give different tokens. Holding only digits, the token is inert as a date
 * pattern, a format string, a file name or a number.
 */
public final class OpaqueToken {

    private OpaqueToken() {
    }

    public static String of(Class<?> decoder, int key, byte[] bytes) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        digest.update(decoder.getName().getBytes(StandardCharsets.UTF_8));
        digest.update((byte) 0);
        digest.update(new byte[] {(byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key});
        if (bytes != null) {
            digest.update(bytes);
        }
        byte[] hash = digest.digest();
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (hash[i] & 0xff);
        }
        return Long.toString(value & Long.MAX_VALUE);
    }
}
