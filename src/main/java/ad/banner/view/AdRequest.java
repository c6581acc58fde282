package ad.banner.view;

import ads.nativead.AdInfo2;
import app.crypt.strings.DecryptBase64String;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad request of a position: which network and code id serve it, its type, its price in
 * bidding, and its state. The network adapters report the ad's events on it; it hands them
 * to the position's listeners ({@link AdBridge}) and to its own callbacks.
 * The adapters of the four networks name the same events differently; each name is kept and
 * leads to one of the event methods in the first block.
 */
public class AdRequest {
    public static final int AD_TYPE_SHOWING = 1;
    public static final int AD_TYPE_SHOWN = 2;
    public static final int STATUS_LIMIT = 3;
    public static final int DESTROYED = -1;
    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_IMPRESSION = 3;
    public static final int TYPE_CLICK = 4;
    public static final int TYPE_CLOSE = 5;
    public static final int TYPE_REWARD = 6;
    public static final int TYPE_TIMEOUT = 7;

    public static final int STATE_NEW = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_CLOSED = 5;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final HashMap<String, String> values;
    private final HashMap<String, String> extras = new HashMap<>();
    private String key = "";
    private String placement = "";
    private int state = STATE_NEW;
    private int price;
    private int adType;
    private boolean shown;
    private boolean clicked;
    private boolean rewarded;
    private boolean reported;
    private AdError2 error;
    private Callback listener;
    private BidCallback bidCallback;
    private CloseCallback closeCallback;

    public AdRequest(HashMap<String, String> values) {
        this.values = values == null ? new HashMap<>() : values;
    }

    // ---- events reported by the adapters ----

    /** The network has an ad ready to show; the loaders may say so twice (loaded, then won), it counts once. */
    public void onLoaded() {
        if (state == STATE_LOADED) {
            return;
        }
        state = STATE_LOADED;
        AdManager.getInstance().dispatch(this, AdManager.EVENT_LOADED, null);
        if (listener != null) {
            listener.onSuccess(AdManager.getInstance().getAdHandlerFor(this));
        }
    }

    /** The network answered; the ad counts as ready only once the loader reports it (or its bid wins). */
    public void markLoaded() {
    }

    public void onAdReady(Object nativeData) {
        if (nativeData instanceof AdInfo2) {
            AdManager.getInstance().putAdHandler(this, (AdInfo2) nativeData);
        }
        onLoaded();
    }

    /** The network gave no ad. */
    public void onLoadFailed(String code, String message) {
        state = STATE_FAILED;
        error = new AdError2(code, message, getPlatform(), getCodeId());
        AdManager.getInstance().dispatch(this, AdManager.EVENT_LOAD_FAILED, error);
        if (listener != null) {
            listener.onError(message, String.valueOf(id));
        }
    }

    /** The ad is on screen; a loader may report its exposure and its impression, it counts once. */
    public void onShown() {
        if (state == STATE_SHOWN) {
            return;
        }
        state = STATE_SHOWN;
        shown = true;
        adType = AD_TYPE_SHOWN;
        AdManager.getInstance().dispatch(this, AdManager.EVENT_SHOWN, null);
    }

    public void onShowFailed(String code, String message) {
        error = new AdError2(code, message, getPlatform(), getCodeId());
        AdManager.getInstance().dispatch(this, AdManager.EVENT_SHOW_FAILED, error);
    }

    public void onClicked() {
        clicked = true;
    }

    /** The user earned the reward (or watched to the end): the position's listeners hear "finished". */
    public void onRewarded() {
        rewarded = true;
        AdManager.getInstance().dispatch(this, AdManager.EVENT_REWARDED, null);
    }

    /** The ad was closed; a reward ad's loader says so twice (closed after the reward, then closed). */
    public void onClosed() {
        if (state == STATE_CLOSED) {
            return;
        }
        state = STATE_CLOSED;
        AdManager.getInstance().dispatch(this, AdManager.EVENT_CLOSED, null);
    }

    public void onDismissed() {
        state = STATE_CLOSED;
        AdManager.getInstance().dispatch(this, AdManager.EVENT_DISMISSED, null);
    }

    /** The price this request bids with; a win or loss comes back through the bid callback. */
    public void setPrice(int price) {
        this.price = price;
    }

    public void onBidWin() {
        if (bidCallback != null) {
            bidCallback.onWin();
        }
    }

    public void onBidLoss() {
        if (bidCallback != null) {
            bidCallback.onFail();
        }
    }

    /** The ad's close button in a feed: the app removes it. */
    public void nativeClose() {
        if (closeCallback != null) {
            closeCallback.nativeClose();
        }
        onClosed();
    }

    // ---- other names the adapters use for the events above ----

    public void notifyReady() { onLoaded(); }
    public void onAdLoaded() { onLoaded(); }
    public void notifySuccess() { onLoaded(); }
    public void notifyLoaded() { onLoaded(); }
    public void onReady() { onLoaded(); }
    public void notifyVideoCached() { onLoaded(); }
    public void notifyReceived() { onLoaded(); }
    public void reportReceive() { onLoaded(); }
    public void reportError(String code, String message) { onLoadFailed(code, message); }
    public void reportFailure(String source, String code, String step, String message) { onLoadFailed(code, message); }
    public void notifyLoadFailed(String code, String message) { onLoadFailed(code, message); }
    public void reportFailure(String code, String message) { onLoadFailed(code, message); }
    public void onAdFailed(String code, String message) { onLoadFailed(code, message); }
    public void notifyError(String code, String message) { onLoadFailed(code, message); }
    public void onAdLoadFailed(String code, String message) { onLoadFailed(code, message); }
    public void failLoad(String code, String message) { onLoadFailed(code, message); }
    public void onBidLoadFailed(String code, String message) { onLoadFailed(code, message); }
    public void onBidFailed(String code, String message) { onLoadFailed(code, message); }
    public void reportLoadFail(String code, String message) { onLoadFailed(code, message); }
    public void notifyFailed(String code, String message) { onLoadFailed(code, message); }
    public void onAdError(String code, String message) { onLoadFailed(code, message); }
    public void notifyBidFailed(String code, String message) { onLoadFailed(code, message); }
    public void reportFail(String code, String message) { onLoadFailed(code, message); }
    public void reportStatus(String code, String message) { onLoadFailed(code, message); }
    public void report(String code, String message) { onLoadFailed(code, message); }
    public void notifyNoAd() { onLoadFailed("", ""); }
    public void notifyNoAd(String code, String message) { onLoadFailed(code, message); }
    public void reportShow() { onLoaded(); }
    public void notifyShowFailed(String code, String message) { onShowFailed(code, message); }
    public void failShow(String code, String message) { onShowFailed(code, message); }
    public void reportVideoError(String code, String message) { onShowFailed(code, message); }
    public void notifyShown() { onShown(); }
    public void notifyPresent() { onShown(); }
    public void notifyExposure() { onShown(); }
    /** A splash's material is laid out; its exposure follows. */
    public void onAdRender() { }
    public void onShow() { onShown(); }
    public void onAdShow() { onShown(); }
    public void notifyExposed() { onShown(); }
    public void reportExposure() { onShown(); }
    public void markExposed() { onShown(); }
    public void onExposed() { onShown(); }
    public void onAdExposed() { onShown(); }
    public void onAdImpression() { onShown(); }
    public void notifyViewed() { onShown(); }
    public void recordShow() { onShown(); }
    public void markShown() { onShown(); }
    public void notifyShow() { onShown(); }
    public void reportClick() { onClicked(); }
    public void notifyClick() { onClicked(); }
    public void onClick() { onClicked(); }
    public void onAdClicked() { onClicked(); }
    public void notifyClicked() { onClicked(); }
    public void recordClick() { onClicked(); }
    public void notifyClosed() { onClosed(); }
    public void onClose() { onClosed(); }
    public void onAdClosed() { onClosed(); }
    public void reportClosed() { onClosed(); }
    public void markClosed() { onClosed(); }
    public void notifyRewardClosed() { onClosed(); }
    public void onAdDismissed() { onDismissed(); }
    public void destroy() { onDismissed(); }
    public void notifySkipped() { onDismissed(); }
    public void notifyReward() { onRewarded(); }
    public void notifyReward(int amount) { onRewarded(); }
    public void notifyRewarded() { onRewarded(); }
    public void notifyRewardVerified() { onRewarded(); }
    public void notifyFinished() { onRewarded(); }
    public void onFinished() { onRewarded(); }
    public void onAdEnd() { onRewarded(); }
    public void markRewarded(boolean verified) { if (verified) onRewarded(); }
    // the names the ad agents' lifecycle (app.lifecycle.dispatch.LifecycleDispatcher) uses
    public void bindData(ads.nativead.NativeAdData data) { onAdReady(data); }
    public void finish() { onLoaded(); }
    public void start() { onShown(); }
    public void complete() { onClicked(); }
    public void cancel() { onDismissed(); }
    /** The reward was earned; a closed ad without a reward to wait for counts as finished too. */
    public void pause() { onRewarded(); }
    public void release() { onClosed(); }
    public void setErrorDetail(String source, String extra) { onShowFailed(source, extra); }
    public void onError(String code, String message) { onLoadFailed(code, message); }
    public void setPrice(Integer price) { setPrice(price == null ? 0 : price.intValue()); }
    public void setBidPrice(int price) { setPrice(price); }
    public void submitBid(int price) { setPrice(price); }
    public void submitBidPrice(int price) { setPrice(price); }
    public void reportBidPrice(int price) { setPrice(price); }
    public void reportPrice(int price) { setPrice(price); }
    public void reportEcpm(int price) { setPrice(price); }
    public void onBidSuccess(int price) { setPrice(price); }

    // ---- identity and configuration ----

    public int getId() { return id; }
    public int getRequestId() { return id; }
    public int getAdId() { return id; }
    public int getAdKey() { return id; }
    public int getRequestKey() { return id; }
    /** The key under which an agent keeps this request's ad. */
    public int getToken() { return id; }

    /** The network's code id (placement id) of this request. */
    public String getCodeId() { return getValue(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 151)); }
    public String getPlacementId() { return getCodeId(); }
    public String getPosId() { return getCodeId(); }
    public String getSlotId() { return getCodeId(); }
    public String getAdSlot() { return getCodeId(); }

    /** The ad type (splash, video, banner...) that selects the adapter's loader. */
    public String getType() { return getValue(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 199)); }
    public String getSubType() { return getValue(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 18)); }
    public String getRequestType() { return getType(); }
    /** How the position plays a video ad (muted or with sound). */
    public String getVideoMode() { return getValue("videoMode"); }
    /** The bidding tier the request's network bids in. */
    public int getBidLevel() { String v = getValue("bidLevel"); return v.isEmpty() ? 0 : Integer.parseInt(v); }
    /** The user and channel a reward video's server-side check names (the request's extras). */
    public String getUserInfo() { return getExtra("userInfo"); }
    public String getChannelCode() { return getExtra("channelCode"); }

    /** The network (adapter) name. */
    public String getPlatform() { return getValue(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 250)); }
    public String getSourceName() { return getPlatform(); }
    public String getName() { return getValue(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 232)); }
    public String getAdName() { return getName(); }

    /** The app's position this request serves. */
    public String getPlacement() { return placement; }
    public void setPlacement(String placement) { this.placement = placement == null ? "" : placement; }
    public String getPosition() { return placement; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key == null ? "" : key; }
    public String getAdUnit() { return key; }
    public void setUnitId(String unitId) { setKey(unitId); }

    public String getParam(String name) { return getValue(name); }
    public void putParam(String name, String value) { values.put(name, value); }
    public void setParam(String name, String value) { values.put(name, value); }
    public String getConfigValue(String name) { return getValue(name); }
    public String getExtra(String name) { String v = extras.get(name); return v == null ? "" : v; }
    public void putExtra(String name, String value) { extras.put(name, value); }
    public void setExtra(String name, String value) { extras.put(name, value); }
    public HashMap<String, String> getExtras() { return extras; }
    public HashMap<String, String> getExtraInfo() { return extras; }
    /** The screen the request's ad shows over. */
    public android.app.Activity getActivity() { return AdManager.getInstance().getActivity(); }

    private String getValue(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    // ---- price and state ----

    public int getPrice() { return price; }
    public int getEcpm() { return price; }
    public int getBidPrice() { return price; }
    public int getConfiguredEcpm() { return price; }
    public int getFloorPrice() { return price; }
    public int getFallbackPrice() { return price; }
    public boolean isBidding() { return price > 0; }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getStatus() { return state; }
    public int getAdType() { return adType; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; adType = shown ? AD_TYPE_SHOWN : AD_TYPE_SHOWING; }
    public boolean isClicked() { return clicked; }
    public boolean isRewarded() { return rewarded; }
    public void markReported() { reported = true; }
    /** Drops the native material loaded for this request. */
    public void clearCache() { AdManager.getInstance().putAdHandler(this, null); }
    /** A loader starts loading this request again. */
    public void prepare() { state = STATE_LOADING; }
    public boolean isReported() { return reported; }
    public AdError2 getError() { return error; }
    public void setError(AdError2 error) { this.error = error; }

    public void setListener(Callback listener) { this.listener = listener; }
    public void setBidCallback(BidCallback callback) { this.bidCallback = callback; }
    public void setCloseCallback(CloseCallback callback) { this.closeCallback = callback; }

    // ---- log tags ----

    /** Writes one line of the position's log. */
    public static void reportEvent(String message, SplashLogTag tag, String source) {
        android.util.Log.d(tag.name(), message + source);
    }

    public static void reportSplashEvent(String message, SplashLogTag tag, String source) {
        reportEvent(message, tag, source);
    }

    public static void logRequest(String group, SplashLogTag tag, String id) {
        reportEvent(group, tag, id);
    }

    public static void logEvent(String placement, EventType type, int state) {
        android.util.Log.d(type.name(), placement + state);
    }

    public enum SplashLogTag {
        tag, LOADED_TAG, EXPOSE_TAG, DISMISS_TAG, FAILED_TAG, CLICK_TAG, showTag, clickTag, loadFailTag,
        renderTag, LOADED, RENDERED, SHOWN, CLICKED, CLOSED, NO_AD, IMAGE_LOADED, EXPOSE, CLICK, LOAD, SHOW, CLOSE, PRESENT
    }

    public enum EventType {
        LOAD_FAILED
    }

    public interface Callback {
        void onSuccess(AdInfo2 nativeData);

        void onError(String message, String requestId);
    }

    /** The outcome of this request's bid: it won the position, or another bid did. */
    public interface BidCallback {
        void onWin();

        void onFail();
    }

    public interface CloseCallback {
        void nativeClose();
    }
}
