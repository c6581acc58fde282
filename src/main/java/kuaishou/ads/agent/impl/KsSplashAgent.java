package kuaishou.ads.agent.impl;

import ad.banner.view.AdRequest;
import ad.banner.view.AdHost;

public class KsSplashAgent {
    private static KsSplashAgent instance;

    private final KsPlaceholder ads = new KsPlaceholder();

    public KsSplashAgent() {
        instance = this;
    }

    public static KsSplashAgent getInstance() {
        if (instance == null) {
            instance = new KsSplashAgent();
        }
        return instance;
    }

    public void load(AdRequest model) {
        ads.load(model);
    }

    public void open(AdRequest model, AdHost host) {
        ads.open(model, host, false);
    }

    public void clearTimeOut(AdRequest model) {
        ads.clearTimeOut(model);
    }

    /**
     * Fetches and shows a splash of its own, outside the app's ad requests. It is given no screen and no listener,
     * so the placeholder has nowhere to appear and nobody to report to.
     */
    public void openSplash(String posId, String adId, String weight) {
    }
}
