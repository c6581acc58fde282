package app.asset.crypto;
// P8-TEMP (part 10 owns this)
public class TextCodec {
    public static String decode(String s) { return new String(android.util.Base64.decode(s, 0)); }
}
