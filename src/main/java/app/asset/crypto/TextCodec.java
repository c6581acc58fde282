package app.asset.crypto;

import java.nio.charset.StandardCharsets;

// Base64 of a text's UTF-8 bytes, through Base642.
public final class TextCodec {
    private TextCodec() {
    }

    public static String encode(String text) {
        return Base642.encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String encoded) {
        return new String(Base642.decode(encoded), StandardCharsets.UTF_8);
    }
}
