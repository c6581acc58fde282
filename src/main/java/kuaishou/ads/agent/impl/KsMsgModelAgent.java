/*
 * Hands each load to a private KsPlaceholder, which records the request and reports it loaded.
 */
package kuaishou.ads.agent.impl;

import ad.banner.view.AdRequest;

public class KsMsgModelAgent {
    private final KsPlaceholder ads = new KsPlaceholder();

    public void load(AdRequest model) {
        ads.load(model);
    }
}
