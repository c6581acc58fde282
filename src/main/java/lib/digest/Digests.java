/*
 * Hashes a byte array through the JDK MessageDigest; digestHex turns the 16-byte result into 32
 * hex characters.
 */
package lib.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest of a request's bytes, raw or as lower-case hex. */
public final class Digests {
    private Digests() {
    }

    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String digestHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(data)) {
            // Negative bytes print unsigned, so -1 gives ff, and %02x pads 10 to 0a.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
