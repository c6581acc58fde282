package kuaishou.ads.agent.impl;

import ad.banner.view.AdRequest;

public class KsMsgNativeAgent {
    private final KsPlaceholder ads = new KsPlaceholder();

    public void load(AdRequest model) {
        ads.load(model);
    }

    public void close(AdRequest model) {
        ads.close(model);
    }

    public void clearTimeOut(AdRequest model) {
        ads.clearTimeOut(model);
    }
}
