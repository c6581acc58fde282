package app.asset.crypto;
// P8-TEMP (shared: analytics, agent and web page use it)
public class AssetCryptoLoader {
    public static java.util.List<String> loadEntries(android.content.Context c, String dir, String name) { return null; }
    public static int getLoadState() { return 0; }
}
