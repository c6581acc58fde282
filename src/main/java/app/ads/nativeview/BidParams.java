/*
 * Mutable holder for one bid's ad id, price, url, title, integer bid level, source name and token,
 * each stored in a public field with a matching getter and setter.
 */
package app.ads.nativeview;

public class BidParams {
    public String adId;
    /**
     * Price is stored as text, so callers must parse it before any arithmetic; nothing here checks
     * its format.
     */
    public String price;
    public String url;
    public String title;
    /**
     * bidLevel defaults to 0 and every String field to null until its setter is called.
     */
    public int bidLevel;
    public String sourceName;
    public String token;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAdId() {
        return adId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getToken() {
        return token;
    }
}
