package app.init.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import app.asset.crypto.LogUtil;
import app.core.base.sdk.manager.InfoState;
import app.link.RemoteConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's core SDK: holds the Application, tracks the activity on top, and keeps the remote
 * config once the start has fetched it, telling the listeners when the SDK is ready.
 */
public final class SdkManager {
    public interface StateCallback {
        void onStateChanged(InfoState state, ResultCode resultCode);
    }

    public interface InitCallback {
        void onInit(int sdkType);
    }

    public interface InfoListener {
        void onInfoChanged(String key, String value);
    }

    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);
    private volatile boolean initialized;
    private volatile boolean sdkReady;
    private boolean autoStart;
    private RemoteConfig remoteConfig;
    private String channel;
    private String buyChannel;
    private final List<StateCallback> stateListeners = new CopyOnWriteArrayList<>();
    private final List<InitCallback> initCallbacks = new CopyOnWriteArrayList<>();
    private final List<InfoListener> infoListeners = new CopyOnWriteArrayList<>();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (initialized && application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { lastActivity = new WeakReference<>(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { lastActivity = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) {
                if (lastActivity.get() == a) lastActivity = new WeakReference<>(null);
            }
        });
        initialized = true;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getLastActivity() {
        return lastActivity.get();
    }

    public Activity getActivity() {
        return lastActivity.get();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public boolean isDebugEnv() {
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public SdkManager setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public RemoteConfig getCurrentConfig() {
        return remoteConfig;
    }

    /** The start hands the fetched config here (null when the fetch failed); the SDK is then ready. */
    public void onConfigLoaded(RemoteConfig config) {
        remoteConfig = config;
        sdkReady = true;
        ResultCode code = config != null ? ResultCode.SUCCESS : ResultCode.FAILURE;
        for (StateCallback l : stateListeners) l.onStateChanged(InfoState.READY, code);
        for (InitCallback c : initCallbacks) c.onInit(1);
    }

    public void addStateListener(StateCallback listener) {
        stateListeners.add(listener);
        if (sdkReady) listener.onStateChanged(InfoState.READY, remoteConfig != null ? ResultCode.SUCCESS : ResultCode.FAILURE);
    }

    public void addInitCallback(InitCallback callback) {
        initCallbacks.add(callback);
        if (sdkReady) callback.onInit(1);
    }

    public void addInfoListener(InfoListener listener) {
        infoListeners.add(listener);
    }

    public String getChannel() {
        return channel;
    }

    public String getBuyChannel() {
        return buyChannel;
    }

    public void updateChannel(String value) {
        channel = value;
        for (InfoListener l : infoListeners) l.onInfoChanged("channel", value);
    }

    public void updateBuyChannel(String channel, String value, int type) {
        buyChannel = channel;
        for (InfoListener l : infoListeners) l.onInfoChanged(channel, value);
    }

    public void sendReport(String event, String value, boolean isStatistics) {
        LogUtil.logDebugTraced("SdkManager", event + "=" + value);
    }
}
