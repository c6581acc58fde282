/*
 * Tracks one ad unit from load to close. The create factory registers the view with AdController.
 * load asks the controller for a load id, looks up a cached AdRequest from AdManager keyed by unit
 * and layout, and binds it. show or loadContent then pass the stored position and size to
 * AdManager.openAd. The flags shown, closed, destroyed and loaded stop calls from repeating, and
 * the listener gets each notification only while it is set. Layout must be set before load and
 * show, since it feeds both the cache key and the display params.
 */
package ad.banner.view;

import ads.nativead.AdInfo2;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.ixletro.sdk.NativeBridge;

public class AdView {
    private int height;
    public String adUnitId = "";
    /**
     * -1 until load runs; afterwards holds the controller's result, where a negative value selects
     * which error load reports.
     */
    private int loadId;
    private int posX;
    private int posY;
    private AdViewListener listener = null;
    /**
     * Set once by bindWebView and cleared only by release.
     */
    private AdRequest webView = null;
    private int width;

    /**
     * Set by show or loadContent; closeAd acts only when this is true.
     */
    private boolean shown = false;
    /**
     * Once true it is never reset, so closeAd reaches the controller at most once.
     */
    private boolean closed = false;
    private boolean destroyed = false;

    /**
     * Only setLayout changes this; setBounds leaves it as it was.
     */
    private int scale = 0;
    /**
     * Makes handleLoaded act on its first call only.
     */
    private boolean loaded = false;

    public interface AdViewListener {
        void onAdEvent(AdError2 adError);

        void onError(AdError2 adError);

        void onLoadResult(boolean z);

        void onLoaded();

        void onRendered();

        void onReady();

        void onShow();

        void onClose();
        void onDismiss();
    }

    private AdView() {
        loadId = -1;
    }

    /**
     * Registers with the AdController singleton; release is what removes it again.
     */
    private AdView(String str) {
        loadId = -1;
        adUnitId = str;
        AdController.getInstance().addRender(this);
    }

    public static AdView create(String str) {
        return new AdView(str);
    }

    public void setLayout(int posX, int posY, int width, int height, int scale) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Blocks later show and loadContent but keeps the request bound and the controller
     * registration, then calls onClosed at once, so a null argument throws after the flag is set.
     */
    public void destroy(AdEventListener adEventListener) {
        destroyed = true;
        adEventListener.onClosed();
    }

    /**
     * Example: a first call with null and nothing bound sends onLoadResult(false), and every later
     * call is ignored even if it carries a real request.
     */
    public void handleLoaded(AdRequest adRequest) {
        if (loaded) {
            return;
        }
        loaded = true;
        if (adRequest != null && webView == null) {
            bindWebView(adRequest);
            if (listener != null) {
                listener.onLoaded();
            }
        }
        if (listener != null) {
            listener.onLoadResult(webView != null);
        }
    }

    /**
     * onClose fires before destroyView, because release clears the listener.
     */
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
        destroyView();
    }

    public String getEncodedAdUnitId() {
        return NativeBridge.yApbIvOBNiYQT(adUnitId);
    }

    public void notifyError(AdError2 adError) {
        if (listener != null) {
            listener.onError(adError);
        }
    }

    public int getLoadId() {
        return loadId;
    }

    public AdRequest getWebView() {
        return webView;
    }

    /**
     * Resets the bound request to state 0 before dropping it, undoing the state 1 set in
     * bindWebView; no notifications reach the old listener afterwards.
     */
    public void release() {
        AdController.getInstance().removeRender(this);
        if (webView != null) {
            webView.setState(0);
        }
        webView = null;
        listener = null;
    }

    public void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Does nothing after destroy. It logs and stops when no request is bound, the request's status
     * has reached STATUS_LIMIT, or the host is null; otherwise it marks the view shown and passes
     * the layout as strings.
     */
    public void show(AdHost adHost) {
        if (!destroyed) {
            if (webView == null || webView.getStatus() >= AdRequest.STATUS_LIMIT) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 116), NativeStringDecoder.decodeString(new byte[] {}, 219));
            } else if (adHost == null) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 127), NativeStringDecoder.decodeString(new byte[] {}, 184));
            } else {
                shown = true;
                webView.putParam(StringDecoder.decodeAndDecrypt(new byte[] {}, 129), posX + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 118), posY + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 75), width + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 42), height + "");
                AdManager.getInstance().openAd(webView, adHost);
            }
        }
    }

    /**
     * The first binding sticks; the placement is the NativeBridge-encoded unit id and the plain id
     * is stored alongside.
     */
    public void bindWebView(AdRequest adRequest) {
        if (webView == null) {
            webView = adRequest;
            webView.setPlacement(getEncodedAdUnitId());
            webView.setUnitId(adUnitId);
            webView.setState(1);
        }
    }

    public void notifyShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Same gates as show, but replaces the request's unit id with str and uses its own param keys.
     */
    public void loadContent(String str, AdHost adHost) {
        if (!destroyed) {
            if (webView == null || webView.getStatus() >= AdRequest.STATUS_LIMIT) {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[] {}, 45), NativeStringDecoder.decodeString(new byte[] {}, 140));
            } else if (adHost == null) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 92), NativeStringDecoder.decodeString(new byte[] {}, 53));
            } else {
                shown = true;
                webView.setUnitId(str);
                webView.putParam(StringDecoder.decodeAndDecrypt(new byte[] {}, 30), posX + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 234), posY + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 109), width + "");
                webView.putParam(NativeStringDecoder.decodeString(new byte[] {}, 244), height + "");
                AdManager.getInstance().openAd(webView, adHost);
            }
        }
    }

    /**
     * Same condition that show and loadContent check before opening.
     */
    public boolean isAvailable() {
        return webView != null && webView.getStatus() < AdRequest.STATUS_LIMIT;
    }

    public void closeAd() {
        // Logs the shown and closed flags before deciding.
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 205), StringDecoder.decodeAndDecrypt(new byte[] {}, 6) + shown + StringDecoder.decodeAndDecrypt(new byte[] {}, 96) + closed);
        if (shown && !closed) {
            closed = true;
            AdController.getInstance().closeAD(this);
        }
    }

    /**
     * Unlike setLayout, keeps the current scale.
     */
    public void setBounds(int posX, int posY, int width, int height) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    public void load() {
        loadId = AdController.getInstance().loadAD(adUnitId);
        // A negative id means the controller started no load, so a cached request is looked up
        // instead; ad type 1 counts as unusable.
        if (loadId < 0) {
            AdRequest adInfo = AdManager.getInstance().getAdInfo(NativeBridge.dtsonpUTghkibxZGmY(adUnitId, width, height, posX, posY, scale));
            if (adInfo == null || adInfo.getAdType() == 1) {
                // Ids -1 to -5 each map to a fixed name and message; any other negative id becomes
                // the name, e.g. -7 gives errorName "-7".
                AdError2 adError2 = loadId == -1 ? new AdError2(StringDecoder.decodeAndDecrypt(new byte[] {}, 141), StringDecoder.decodeAndDecrypt(new byte[] {}, 89), "", "") : loadId == -2 ? new AdError2(NativeStringDecoder.decodeString(new byte[] {}, 31), NativeStringDecoder.decodeString(new byte[] {}, 211), "", "") : loadId == -3 ? new AdError2(NativeStringDecoder.decodeString(new byte[] {}, 14), NativeStringDecoder.decodeString(new byte[] {}, 222), "", "") : loadId == -4 ? new AdError2(NativeStringDecoder.decodeString(new byte[] {}, 190), StringDecoder.decodeAndDecrypt(new byte[] {}, 32), "", "") : loadId == -5 ? new AdError2(NativeStringDecoder.decodeString(new byte[] {}, 199), StringDecoder.decodeAndDecrypt(new byte[] {}, 44), "", "") : new AdError2(loadId + "", "", "", "");
                if (listener != null) {
                    listener.onError(adError2);
                    listener.onLoadResult(false);
                    return;
                }
                return;
            }
            // A usable ad is already cached for this unit and layout.
            handleLoaded(adInfo);
        } else {
            // A load is under way; with no usable cached request, the listener only gets
            // onRendered.
            AdRequest adInfo = AdManager.getInstance().getAdInfo(NativeBridge.dtsonpUTghkibxZGmY(adUnitId, width, height, posX, posY, scale));
            if (adInfo == null || adInfo.getAdType() == 1) {
                if (listener != null) {
                    listener.onRendered();
                }
            }
        }
    }

    public AdInfo2 queryError() {
        // Looks up AdManager's handler for whatever request is bound, which may be null.
        return AdManager.getInstance().getAdHandlerFor(webView);
    }

    public boolean isShown() {
        return shown;
    }

    public void setListener(AdViewListener adViewListener) {
        listener = adViewListener;
    }

    public void dispatchEvent(AdError2 adError2) {
        if (listener != null) {
            listener.onAdEvent(adError2);
        }
    }

    public void destroyView() {
        // Unlike close, sends no onClose.
        release();
    }

    /**
     * Not gated by the loaded flag and sends no onLoadResult, unlike handleLoaded.
     */
    public void attachWebView(AdRequest adRequest) {
        if (webView == null && adRequest != null) {
            bindWebView(adRequest);
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }
}
