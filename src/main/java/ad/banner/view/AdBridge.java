/*
 * Routes ad loading and showing between callers and AdController or AdManager, and sends lifecycle
 * events back to the callbacks callers registered. Load callbacks are kept per normalized unit key
 * and are stored only after AdController accepts a load, or by direct registration. Show listeners
 * are kept per request id, with a fallback table keyed by unit. Incoming events arrive as
 * AdRequest objects and are matched to a callback by request id first, then by the request's ad
 * unit. A load callback can only receive notifyLoadReady, notifyShowError or finishLoad events
 * after one of those two paths has stored it.
 */
package ad.banner.view;

import ads.nativead.AdInfo2;

import app.asset.crypto.LogUtil;
import ad.crypt.strings.codec.impl.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.instances.InstanceCache;

import com.jni.strings.NativeStringDecoder;
import com.ixletro.sdk.NativeBridge;

import android.text.TextUtils;

import java.util.HashMap;

public class AdBridge extends InstanceCache {
    /**
     * Keyed by the NativeBridge-normalized unit key and written by registerLoadCallback or a
     * successful load; nothing here removes entries, so a later load for the same unit replaces
     * the earlier callback.
     */
    private final HashMap<String, AdLoadCallback> loadCallbacks = new HashMap<>();
    /**
     * Keyed by request id; entries come from registerListener or showAd and are removed only when
     * finishShow delivers onFinished.
     */
    private final HashMap<Integer, AdListener> listenersById = new HashMap<>();
    /**
     * Fallback listeners keyed by normalized unit key, used only when no id entry matches;
     * finishShow leaves them in place, so one entry serves every later request for that unit.
     */
    private final HashMap<String, AdListener> listenersByName = new HashMap<>();

    /**
     * Returns the AdBridge held by InstanceCache, cast from its generic lookup.
     */
    public static AdBridge getShared() {
        return (AdBridge) InstanceCache.getInstance(AdBridge.class);
    }

    /**
     * Empty normalized keys are ignored rather than stored, and a second registration for the same
     * key overwrites the first.
     */
    public void registerLoadCallback(String unitKey, AdLoadCallback callback) {
        String normalizedKey = NativeBridge.normalizeKey(unitKey);
        if (!TextUtils.isEmpty(normalizedKey)) {
            this.loadCallbacks.put(normalizedKey, callback);
        }
    }

    /**
     * A null request is ignored, but a null listener is stored; findListener then returns null for
     * that id without trying the name table, because containsKey still succeeds.
     */
    public void registerListener(AdRequest request, AdListener listener) {
        if (request != null) {
            this.listenersById.put(request.getRequestId(), listener);
        }
    }

    /**
     * Nothing happens when the request, its ad unit or the stored callback is missing; the same
     * lookup serves notifyShowError.
     */
    public void notifyLoadReady(AdRequest request) {
        AdLoadCallback callback = findLoadCallback(request);
        if (callback != null) {
            callback.onReady(request);
        }
    }

    public void notifyShowError(AdRequest request, AdError2 error) {
        AdLoadCallback callback = findLoadCallback(request);
        if (callback != null) {
            callback.onShowError(request, error);
        }
    }

    /**
     * The lookup uses the key unchanged, so it only finds callbacks stored under the normalized
     * form that registerLoadCallback and the load methods use.
     */
    public void finishLoad(String unitKey) {
        AdLoadCallback callback = this.loadCallbacks.get(unitKey);
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void loadAd(String adUnit, AdLoadCallback callback) {
        String encodedKey = NativeBridge.normalizeKey(adUnit);
        String encodedKeyMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 43) + encodedKey;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 247), encodedKeyMsg);
        // An empty normalized key fails at once with onLoadError then onComplete, and AdController
        // is never asked to load.
        if (TextUtils.isEmpty(encodedKey)) {
            if (callback != null) {
                callback.onLoadError(new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 94), StringDecoder.decodeAndDecrypt(new byte[]{}, 29), "", ""));
                callback.onComplete();
                return;
            }
            return;
        }
        int code = AdController.getInstance().loadAD(adUnit);

        String loadADResultMsg = NativeStringDecoder.decodeString(new byte[]{}, 86) + code;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), loadADResultMsg);
        // Negative results are failures; zero or any positive value means AdController accepted
        // the load.
        if (code < 0) {
            AdError2 error;
            // Codes -1 to -5 each map to their own fixed error pair.
            if (code == -1) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 46), NativeStringDecoder.decodeString(new byte[]{}, 169), "", "");
            } else if (code == -2) {
                error = new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 189), StringDecoder.decodeAndDecrypt(new byte[]{}, 172), "", "");
            } else if (code == -3) {
                error = new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), NativeStringDecoder.decodeString(new byte[]{}, 99), "", "");
            } else if (code == -4) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 15), StringDecoder.decodeAndDecrypt(new byte[]{}, 50), "", "");
            } else if (code == -5) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 196), NativeStringDecoder.decodeString(new byte[]{}, 185), "", "");
            } else {
                // Any other negative code becomes an error whose code is the number itself with an
                // empty message; for example -7 gives code "-7".
                error = new AdError2("" + code, "", "", "");
            }
            String errorJsonMsg = NativeStringDecoder.decodeString(new byte[]{}, 192) + error.toJson();
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 155), errorJsonMsg);
            // On failure the callback is not stored, so later ready or finishLoad events for this
            // unit cannot reach it; onComplete is sent here instead.
            if (callback != null) {
                callback.onLoadError(error);
                callback.onComplete();
                return;
            }
            return;
        }
        // The callback is stored before onSuccess, and onComplete for this path is left to
        // finishLoad; with a null callback nothing is stored.
        if (callback != null) {
            this.loadCallbacks.put(encodedKey, callback);
            callback.onSuccess();
        }
    }

    /**
     * With a null callback every callback branch is skipped, so failures are only logged and
     * loadCallbacks is not changed.
     */
    public void loadAdWithoutCallback(String adUnit) {
        loadAd(adUnit, null);
    }

    /**
     * Same checks, error mapping and storing as loadAd, except that AdController also receives the
     * ad count and offset.
     */
    public void loadAdWithOptions(String adUnit, AdLoadCallback callback, int adCount, int offset) {
        String encodedKey = NativeBridge.normalizeKey(adUnit);
        String encodedKeyMsg = NativeStringDecoder.decodeString(new byte[]{}, 128) + encodedKey;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 229), encodedKeyMsg);
        if (TextUtils.isEmpty(encodedKey)) {
            if (callback != null) {
                callback.onLoadError(new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 190), StringDecoder.decodeAndDecrypt(new byte[]{}, 200), "", ""));
                callback.onComplete();
                return;
            }
            return;
        }
        int code = AdController.getInstance().loadAD(adUnit, adCount, offset);

        String loadADResultMsg = NativeStringDecoder.decodeString(new byte[]{}, 5) + code;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 217), loadADResultMsg);
        if (code < 0) {
            AdError2 error;
            if (code == -1) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 30), NativeStringDecoder.decodeString(new byte[]{}, 114), "", "");
            } else if (code == -2) {
                error = new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 207), "", "");
            } else if (code == -3) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 216), StringDecoder.decodeAndDecrypt(new byte[]{}, 58), "", "");
            } else if (code == -4) {
                error = new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), NativeStringDecoder.decodeString(new byte[]{}, 8), "", "");
            } else if (code == -5) {
                error = new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 250), NativeStringDecoder.decodeString(new byte[]{}, 35), "", "");
            } else {
                error = new AdError2("" + code, "", "", "");
            }
            String errorJsonMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 138) + error.toJson();
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 15), errorJsonMsg);
            if (callback != null) {
                callback.onLoadError(error);
                callback.onComplete();
                return;
            }
            return;
        }
        if (callback != null) {
            this.loadCallbacks.put(encodedKey, callback);
            callback.onSuccess();
        }
    }

    public boolean isADReady(String adUnit) {
        return AdController.getInstance().isADReady(adUnit);
    }

    /**
     * Returns whatever request AdController holds as ready for the unit; the bridge keeps no copy.
     */
    public AdRequest getReadyParam(String adUnit) {
        return AdController.getInstance().getReadyParam(adUnit);
    }

    public void showAd(String adUnit, AdRequest request, AdHost adHost, AdListener listener) {
        String mappedUnit = NativeBridge.normalizeKey(adUnit);
        String logMsg = NativeStringDecoder.decodeString(new byte[]{}, 249) + mappedUnit;
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 220), logMsg);
        String listenerMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 86) + listener;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 92), listenerMsg);
        // An empty mapped unit and a null request each end in listener.onLoadFailed with different
        // errors, and neither reaches AdManager.
        if (!TextUtils.isEmpty(mappedUnit)) {
            if (request != null) {
                if (listener != null) {
                    // Registering before openAd lets events raised while the ad opens find this
                    // listener by request id.
                    this.listenersById.put(request.getRequestId(), listener);
                }
                // Default placement is the part of the mapped unit before the separator.
                int separatorIndex = mappedUnit.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 199));
                String unitId = mappedUnit.substring(0, separatorIndex);
                String unitMsg = NativeStringDecoder.decodeString(new byte[]{}, 85) + unitId;
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 186), unitMsg);
                // A non-empty placement that AdManager already holds for this request id wins over
                // the default, and that request's stored parameter is copied across under another
                // key.
                AdRequest existingRequest = AdManager.getInstance().getRequestById(request.getRequestId());
                if (existingRequest != null && !existingRequest.getPlacement().isEmpty()) {
                    request.setPlacement(existingRequest.getPlacement());
                    String encoded = existingRequest.getParam(NativeStringDecoder.decodeString(new byte[]{}, 80));
                    request.putParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 108), encoded);
                }
                // Reached when no earlier request existed or its placement was empty; the default
                // unit id is then set both as placement and as a parameter.
                if (request.getPlacement().isEmpty()) {
                    request.setPlacement(unitId);
                    request.putParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 110), unitId);
                }
                // The key is the caller's unit string as given, not the mapped form.
                request.setKey(adUnit);
                AdManager.getInstance().openAd(request, adHost);
                return;
            }
            if (listener == null) {
                return;
            }
            listener.onLoadFailed(new AdError2(NativeStringDecoder.decodeString(new byte[]{}, 49), NativeStringDecoder.decodeString(new byte[]{}, 61), "", ""));
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onLoadFailed(new AdError2(StringDecoder.decodeAndDecrypt(new byte[]{}, 3), StringDecoder.decodeAndDecrypt(new byte[]{}, 113), "", ""));
    }

    /**
     * The logged count is the size of the name table. onFinished is sent before the id entry is
     * dropped, so later events for the same request id fall back to the name table.
     */
    public void finishShow(AdRequest request) {
        String listenersSizeMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 97) + this.listenersByName.size();
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 96), listenersSizeMsg);
        AdListener listener = findListener(request);
        if (listener != null) {
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 105), StringDecoder.decodeAndDecrypt(new byte[]{}, 102));
            listener.onFinished(request);
            removeListenerById(request);
        }
    }

    /**
     * This and the other notify methods below find the listener the same way but leave it
     * registered.
     */
    public void notifyShowFailed(AdRequest request, AdError2 error) {
        AdListener listener = findListener(request);
        if (listener != null) {
            listener.onShowFailed(request, error);
        }
    }

    public void notifyShown(AdRequest request) {
        AdListener listener = findListener(request);
        if (listener != null) {
            listener.onShown(request);
        }
    }

    public void notifyClosed(AdRequest request) {
        AdListener listener = findListener(request);
        if (listener != null) {
            listener.onClosed(request);
        }
    }

    /**
     * The listener stays registered after onDismissed; only finishShow removes id entries.
     */
    public void notifyDismissed(AdRequest request) {
        AdListener listener = findListener(request);
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 252), NativeStringDecoder.decodeString(new byte[]{}, 245));
        if (listener != null) {
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), NativeStringDecoder.decodeString(new byte[]{}, 74));
            listener.onDismissed(request);
        }
    }

    /**
     * Null requests are ignored; removal goes to AdManager and leaves both listener tables
     * untouched.
     */
    public void releaseAd(AdRequest request) {
        if (request != null) {
            AdManager.getInstance().removeAd(request);
        }
    }

    public AdInfo2 getAdInfo(String adKey) {
        return AdManager.getInstance().getAdHandlerById(adKey);
    }

    public void registerListenerByName(String unitKey, AdListener listener) {
        String normalizedKey = NativeBridge.normalizeKey(unitKey);
        if (!TextUtils.isEmpty(normalizedKey)) {
            this.listenersByName.put(normalizedKey, listener);
        }
    }

    /**
     * Returns false whenever the SDK is not ready, without asking NativeBridge about the unit.
     */
    public boolean checkAdUnit(String adUnit) {
        return SdkManager.getInstance().isSdkReady()
                && NativeBridge.isValidUnit(adUnit);
    }

    public String toKey(String adUnit) {
        return NativeBridge.encodeKey(adUnit);
    }

    public AdInfo2 queryAdInfo(AdRequest request) {
        return AdManager.getInstance().getAdHandlerFor(request);
    }

    /**
     * Messages are dropped silently until the SDK reports ready.
     */
    public void logDebug(String message) {
        if (SdkManager.getInstance().isSdkReady()) {
            NativeBridge.printDebug(message);
        }
    }

    /**
     * The id table always takes precedence: when it holds the request id, its value is returned
     * even if the name table also has the unit.
     */
    private AdListener findListener(AdRequest request) {
        if (request == null) return null;
        if (this.listenersById.size() > 0 && this.listenersById.containsKey(request.getRequestId())) {
            return this.listenersById.get(request.getRequestId());
        }
        // Used only when no id entry exists; the unit is looked up exactly as the request reports
        // it, and an empty unit gives null.
        if (this.listenersByName.size() > 0 && !TextUtils.isEmpty(request.getAdUnit())) {
            return this.listenersByName.get(request.getAdUnit());
        }
        return null;
    }

    private AdLoadCallback findLoadCallback(AdRequest request) {
        return request == null || TextUtils.isEmpty(request.getAdUnit()) ? null : this.loadCallbacks.get(request.getAdUnit());
    }

    /**
     * Only the id table is changed; a fallback entry for the same unit survives.
     */
    private void removeListenerById(AdRequest request) {
        if (request != null && this.listenersById.size() > 0) {
            this.listenersById.remove(Integer.valueOf(request.getRequestId()));
        }
    }

    /**
     * Show-side events: onLoadFailed comes from showAd's own checks, onFinished from finishShow,
     * and the other four from the matching notify methods.
     */
    public interface AdListener {
        void onLoadFailed(AdError2 adError2);

        void onShowFailed(AdRequest adRequest, AdError2 adError2);

        void onShown(AdRequest adRequest);

        void onFinished(AdRequest adRequest);

        void onClosed(AdRequest adRequest);

        void onDismissed(AdRequest adRequest);
    }

    /**
     * Load-side events: onSuccess, onLoadError and onComplete come from the load methods, with
     * onComplete also from finishLoad; onReady comes from notifyLoadReady and onShowError from
     * notifyShowError.
     */
    public interface AdLoadCallback {
        void onReady(AdRequest adRequest);

        void onShowError(AdRequest adRequest, AdError2 adError2);

        void onLoadError(AdError2 adError2);

        void onSuccess();

        void onComplete();
    }
}
