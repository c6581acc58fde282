package app.asset.crypto;

import java.nio.charset.StandardCharsets;
import lib.digest.Digests;

// MD5 of a text as lower-case hex.
public final class HashUtil {
    private HashUtil() {
    }

    public static String digest(String text) {
        return Digests.digestHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hash(String text) {
        return digest(text);
    }
}
