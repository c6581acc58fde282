/*
 * Loads one offline component through the inherited OfflineCompoLoader, supplying its identifiers
 * from encoded strings and enabling it only when the SDK config flag allows. A static entry point
 * records a start time and starts loading on the single shared instance. When the loader delivers
 * the component, initCompo initializes it, registers a TkComponentImpl under TkComponent, marks
 * the manager initialized, notifies listeners, reports timings, calls finishLoad and schedules a
 * follow-up task. Listeners sit in a copy-on-write list, so they can be added or removed while a
 * notification loop runs.
 */
package com.kwad.components.offline.init;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.SystemClock;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.core.offline.api.tk.TkLoadListener;
import com.kwad.components.core.offline.load.OfflineCompoLoader;
import com.kwad.components.core.offline.load.PresenterBase;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.components.core.request.RequestTaskRunner;
import com.kwad.library.solder.lib.PluginManager3;
import com.kwad.sdk.SdkInitState;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.service.ServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OfflineCompoManager extends OfflineCompoLoader {
    @InvokeBy(invokerClass = PresenterBase.class, methodId = "initOC")
    public static void initOfflineCompo(Context context) {
        // This must run before init so that loadDuration in initCompo measures from this call; if
        // it never runs, loadStartTime stays 0 and the duration becomes time since boot.
        loadStartTime = SystemClock.elapsedRealtime();
        getInstance().init(context);
    }

    public static OfflineCompoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final String getTag() {
        return NativeStringDecoder.decodeString(new byte[]{}, 97);
    }

    @Override
    public final boolean isEnabled() {
        return SdkConfigManager.isTkOfflineEnabled();
    }

    @Override
    public final String getPluginId() {
        return StringDecoder.decode(new byte[]{}, 174);
    }

    @Override
    public final String getPluginVersion() {
        return NativeStringDecoder.decodeString(new byte[]{}, 176);
    }

    @Override
    public final String getDownloadUrl() {
        return NativeStringDecoder.decodeString(new byte[]{}, 106);
    }

    @Override
    public final String getPluginMd5() {
        return StringDecoder.decode(new byte[]{}, 251);
    }

    @Override
    public final String getPackageName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 57);
    }

    @Override
    public final String getImplClassName() {
        return StringDecoder.decode(new byte[]{}, 28);
    }

    @Override
    public final String getSoFileName() {
        return NativeStringDecoder.decodeString(new byte[]{},
                32);
    }

    @Override
    public final void onCompoLoaded(Context context, boolean z, IOfflineCompo compo) {
        // The cast requires the loader to hand back an ITkOfflineCompo; any other component type
        // throws ClassCastException here.
        initCompo(context, z, (ITkOfflineCompo) compo);
    }
    private OfflineCompoManager() {
    }

    private static long loadStartTime;
    private final List<TkLoadListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private void initCompo(Context context, boolean z, ITkOfflineCompo compo) {
        long startTime = SystemClock.elapsedRealtime();
        // loadDuration is fixed before compo.init starts, so it excludes init time, while
        // startTime is later used to measure init itself.
        long loadDuration = SystemClock.elapsedRealtime() - loadStartTime;
        compo.init(context, new TkOfflineCompoInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean fromDownload) {
                try {
                    Class<TkComponent> componentClass = TkComponent.class;
                    TkComponentImpl presenter = new TkComponentImpl(compo);
                    ComponentRegistry.register(componentClass, presenter);
                    // The flag is set only after registration, so getDurationOf's immediate
                    // callback fires only once the component is registered.
                    initialized.set(true);
                    int soSource;
                    // For example, onSuccess(true) with z false yields soSource 2 and
                    // offlineSource 1.
                    if (fromDownload) {
                        soSource = 2;
                    } else {
                        soSource = 1;
                    }
                    int offlineSource;
                    if (z) {
                        offlineSource = 2;
                    } else {
                        offlineSource = 1;
                    }
                    // The third value covers the time from just before compo.init up to this
                    // point.
                    notifyListeners(soSource, offlineSource, SystemClock.elapsedRealtime() - startTime, loadDuration);
                    TkLoggerReporter.get()
                            .reportTKSOLoad(NativeStringDecoder.decodeString(new byte[]{},194),
                            new TKDownloadMsg().setDownloadState(3).setOfflineLoadTime(loadDuration)
                            .setSoLoadTime(SystemClock.elapsedRealtime() - startTime)
                            .setInitSdkTimeConsuming(SystemClock.elapsedRealtime() - SdkInitState.getInstance().getInitStartTime())
                            .setThreadPoolCoreSize(PluginManager3.getInstance().getConfig().getThreadPoolCoreSize()).setOfflineSource(offlineSource).setSoSource(soSource).toJson());
                    // Any Throwable thrown earlier in this block skips finishLoad and the
                    // follow-up task and is only reported.
                    OfflineCompoManager.this.finishLoad();
                    RequestTaskRunner.execute(new TkInitSuccessTask(this, presenter));
                } catch (Throwable e) {
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
            @Override
            public final void onError(int errorCode) {
                // The failure path hands only the error code on; listeners are not notified and
                // initialized stays false.
                OfflineCompoManager.this.applyLoadResult(errorCode);
            }
        });
    }
    private void notifyListeners(int i, int i1, long l, long l1) {
        // Each listener is guarded separately, so one that throws does not stop the others from
        // being called.
        for (TkLoadListener listener : listeners) {
            try {
                listener.onTkLoaded(i, i1, l, l1);
            } catch (Throwable e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }

    /**
     * Removes the listener; null is ignored, and a listener that is not registered leaves the list
     * unchanged.
     */
    public final void getErrorMessage(TkLoadListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public final void getDurationOf(TkLoadListener listener) {
        if (listener == null) {
            return;
        }
        try {
            // When loading has already succeeded, the listener immediately gets the fixed values
            // 1, 1, 0, 0, and it is still added, so a later success notifies it again; the list
            // allows duplicates, so adding the same listener twice means it is called twice.
            if (initialized.get()) {
                listener.onTkLoaded(1, 1, 0L, 0L);
            }
            listeners.add(listener);
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM performs
     * once and thread-safely on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final OfflineCompoManager INSTANCE = new OfflineCompoManager();
        public static OfflineCompoManager getInstance() {
            return INSTANCE;
        }
    }
}
