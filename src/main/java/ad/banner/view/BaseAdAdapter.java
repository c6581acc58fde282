package ad.banner.view;

import android.app.Activity;

/**
 * One ad network (GDT, Pangle, Baidu, Kuaishou): {@link AdManager} hands it the requests of the
 * types it serves, and it loads and shows them through the network's SDK.
 */
public abstract class BaseAdAdapter {
    protected Activity activity;

    public abstract String getName();

    /** Creates the adapter's loaders; the network's SDK starts later, in {@link #loadAdSource}. */
    public boolean init(Activity activity) {
        this.activity = activity;
        return true;
    }

    /** Starts the network's SDK with the app id and keys of its config. */
    public abstract void loadAdSource(AdConfig config);

    public abstract void checkAD(AdRequest request);

    public abstract void loadAD(AdRequest request);

    public abstract void openAD(AdRequest request, AdHost host);

    public abstract void clearTimeOutAd(AdRequest request);

    public abstract void closeAD(AdRequest request);

    /** Opens the network's splash for a code id at start-up, before any request exists. */
    public void openSplash(String codeId, String appId, String type, String requestId) {
    }

    /** Whether the adapter consumed the back key (a splash or full-screen ad is up). */
    public boolean onBackPressed() {
        return false;
    }
}
