/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine), which no registry serves. Initialises
 * locally (a random distinct id for the process) and reports success; attribution needs the Reyun servers,
 * which are not reached, so the attribution listener is told it failed and getAttribution() has none.
 * Events are logged; nothing is sent anywhere. Only the members that the app calls.
 */
package com.reyun.solar.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONObject;

import java.util.UUID;

public final class SolarEngineManager {
    private static final String TAG = "SolarEngine";
    /** Passed to onAttributionFail: no attribution server could be reached. */
    private static final int ATTRIBUTION_UNAVAILABLE = -1;

    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;
    private String distinctId;
    private boolean logEnabled;

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public void preInit(Context context, String appKey) {
        log("preInit, appKey set: " + (appKey != null));
    }

    /** Reports the outcome on the main thread, as the SDK does, after the call returns. */
    public void initialize(Context context, String appKey, SolarEngineConfig config,
            OnInitializationCallback callback) {
        synchronized (this) {
            logEnabled = config != null && config.logEnabled;
            if (distinctId == null) {
                distinctId = UUID.randomUUID().toString();
            }
            log("initialize, appKey set: " + (appKey != null) + ", channel set: " + (channel != null)
                    + (config == null ? "" : ", 2G reporting " + config.enable2GReporting
                    + ", debug " + config.debugModel));
        }
        final OnAttributionListener attributionListener = config == null ? null : config.attributionListener;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onInitializationCompleted(0);
            }
            if (attributionListener != null) {
                attributionListener.onAttributionFail(ATTRIBUTION_UNAVAILABLE);
            }
        });
    }

    /** The attribution result from the servers; there is none here. */
    public JSONObject getAttribution() {
        return null;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public void track(SECustomEventModel event) {
        log("track " + event.customEventName);
    }

    public void trackAppRegister(SERegisterEventModel event) {
        log("trackAppRegister " + event.registerType);
    }

    public void trackPurchase(SEPurchaseEventModel event) {
        log("trackPurchase " + event.payAmount + " " + event.currencyType);
    }

    private synchronized void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
