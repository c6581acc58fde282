package kit.app.main;

/** The keys of the widget images in use, recorded with each widget style. */
public final class AdLoader {
    public static String queuedKeys = "";

    private AdLoader() {
    }
}
