/*
 * Runs rewarded ads through its own KsPlaceholder: onRewarded fires after SHOW_MILLIS if the ad is
 * still showing, and not if it was closed sooner.
 */
package kuaishou.ads.agent.impl;

import ad.banner.view.AdRequest;
import ad.banner.view.AdHost;

public class KsVideoAgent {
    private final KsPlaceholder ads = new KsPlaceholder();

    public void load(AdRequest model) {
        ads.load(model);
    }

    public void open(AdRequest model, AdHost host) {
        ads.open(model, host, true); // a reward video
    }

    public void close(AdRequest model) {
        ads.close(model);
    }

    public void clearTimeOut(AdRequest model) {
        ads.clearTimeOut(model);
    }
}
