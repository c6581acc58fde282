// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
