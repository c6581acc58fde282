package app.ad.feed;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

/**
 * What the Pangle loaders share: the calls {@code HeadlineAdapter} makes on them for a request of their type
 * (load, show in a host, close, and give up a request kept too long); a loader overrides those it serves.
 */
public abstract class SplashStub<T> {
    public void loadAd(AdRequest request) {
    }

    public void openAd(AdRequest request, AdHost host) {
    }

    public void closeAd(AdRequest request) {
    }

    public void clearTimeOutAd(AdRequest request) {
    }
}
