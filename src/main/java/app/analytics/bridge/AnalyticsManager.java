package app.analytics.bridge;

import app.asset.crypto.LogUtil;
import app.events.reporting.PairCallback;
import app.events.reporting.ResultCallback2;

import android.app.Activity;

import java.util.HashMap;

/**
 * The key-behaviour engine's front: takes the behaviour events, the active flag and the activities' states.
 * The engine itself is not in this app, so each call is only logged.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private static final String TAG = "AnalyticsManager";

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        LogUtil.logDebug(TAG, "init");
    }

    public void event(String eventName, HashMap<String, String> params) {
        LogUtil.logDebug(TAG, eventName + " " + params);
    }

    public void sendMessage(int activeFlag) {
        LogUtil.logDebug(TAG, "active " + activeFlag);
    }

    public void resumeAll() {
        LogUtil.logDebug(TAG, "resume");
    }

    public void pauseAll() {
        LogUtil.logDebug(TAG, "pause");
    }

    public void stopAll() {
        LogUtil.logDebug(TAG, "stop");
    }

    public void registerListener(String name, PairCallback callback) {
        LogUtil.logDebug(TAG, "listen " + name);
    }

    public void unregisterListener(ResultCallback2 callback) {
        LogUtil.logDebug(TAG, "result listener " + callback);
    }

    public void onActivityDestroyed(Activity activity) {
        LogUtil.logDebug(TAG, "destroyed " + activity);
    }
}
