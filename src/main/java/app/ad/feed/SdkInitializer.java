package app.ad.feed;

import app.asset.crypto.LogUtil;

import com.calvidex.headline.HeadlineAdapter;

/** Pangle's start: keeps the app id of the network's config, once (the stand-in SDK needs no start call). */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private String appId;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initSdk(String appId) {
        if (this.appId == null && appId != null) {
            this.appId = appId;
            LogUtil.logDebugMessage(HeadlineAdapter.TAG, appId);
        }
    }
}
