package app.ads.core.common;

/** A shown ad of a position: its ad type and the index of the network's unit that served it. */
public class ComposeAd {
    private final String adType;
    private final Integer suIdIndex;

    public ComposeAd(String adType, Integer suIdIndex) {
        this.adType = adType;
        this.suIdIndex = suIdIndex;
    }

    public String getAdType() {
        return adType;
    }

    public Integer getSuIdIndex() {
        return suIdIndex;
    }
}
