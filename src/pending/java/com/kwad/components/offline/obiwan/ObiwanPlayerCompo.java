/*
 * Loads the Obiwan component through OfflineCompoLoader, much as the AdWayne loader does. After a
 * successful init it also installs an ObiwanLogger as the SDK logger and registers a config
 * listener. One adapter is shared by the registry entry, the logger and the listener. Whenever SDK
 * config is updated or refreshed, the listener re-applies the logger and the adapter's configs.
 * isEnabled depends only on the cached obiwanEnabled flag.
 */
package com.kwad.components.offline.obiwan;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.obiwan.ObiwanComponent;
import com.kwad.components.core.offline.load.OfflineCompoInitManager;
import com.kwad.components.core.offline.load.OfflineCompoLoader;
import com.kwad.components.core.request.ConfigRequestManager;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.ConfigItems;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

public final class ObiwanPlayerCompo extends OfflineCompoLoader {

    public static final class InstanceHolder {
        /**
         * Holder idiom: the instance is created when InstanceHolder is first used, with no
         * explicit locking.
         */
        private static final ObiwanPlayerCompo instance = new ObiwanPlayerCompo();

        public static ObiwanPlayerCompo getInstance() {
            return instance;
        }
    }

    @InvokeBy(
            invokerClass = OfflineCompoInitManager.class,
            methodId = "initOC"
    )
    public static void initOC(Context context) {
        // Entry point tagged for OfflineCompoInitManager; it always uses the shared instance.
        getInstance().init(context);
    }

    private static ObiwanPlayerCompo getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final void onCompoLoaded(Context context, boolean isRuntimeSo, IOfflineCompo compo) {
        // The cast throws ClassCastException if the component is not an IObiwanOfflineCompo.
        initPlayer(context, (IObiwanOfflineCompo) compo);
    }

    private ObiwanPlayerCompo() {
    }

    @Override
    public final String getTag() {
        return NativeStringDecoder.decodeString(new byte[]{}, 25);
    }

    @Override
    public final boolean isEnabled() {
        // Reads the cached flag; updateConfigs later reads the same item through getBooleanConfig.
        return ConfigHelper.getCachedConfig(ConfigItems.obiwanEnabled).booleanValue();
    }

    @Override
    public final String getSceneId() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 20);
    }

    @Override
    public final String getPluginName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 6);
    }

    @Override
    public final String getPluginVersion() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 236);
    }

    @Override
    public final String getHostUrl() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 175);
    }

    @Override
    public final String getPluginKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 189);
    }

    @Override
    public final String getPluginExtra() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 157);
    }

    @Override
    public final String getCompoClassName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 106);
    }

    private void initPlayer(Context context, final IObiwanOfflineCompo compo) {
        // The boolean passed to onSuccess is not read; only the error code from onError is used.
        compo.init(context, new ObiwanInitConfig(), new InitCallBack() {
            @Override
            public final void onError(int i) {
                onInitError(ObiwanPlayerCompo.this, i);
            }

            @Override
            public final void onSuccess(boolean z) {
                try {
                    // A single adapter backs the registry entry, the logger and the config
                    // listener, so later config updates reach the same component instance.
                    final ObiwanCompoAdapter obiwanCompoAdapter = new ObiwanCompoAdapter(compo);
                    ComponentRegistry.register(ObiwanComponent.class, obiwanCompoAdapter);
                    // The logger is set before reportLoaded, so it is already in place when
                    // success is reported.
                    Logger.setLogger(new ObiwanLogger(obiwanCompoAdapter.getLog()));
                    onInitSuccess(ObiwanPlayerCompo.this);
                    // A new listener is added on every onSuccess call, and it keeps the adapter
                    // reachable.
                    ConfigRequestManager.addConfigListener(new ConfigRequestManager.ConfigListener() {
                        // Re-applies the logger and the component's configs after SDK config changes
                        private void updateConfigs() {
                            // Example: if a config update turns obiwanEnabled off, the logger is
                            // set to null; if it is turned back on, a new ObiwanLogger wraps the
                            // same adapter's log.
                            Logger.setLogger(ConfigHelper.getBooleanConfig(ConfigItems.obiwanEnabled) ? new ObiwanLogger(obiwanCompoAdapter.getLog()) : null);
                            obiwanCompoAdapter.updateConfigs();
                        }

                        @Override
                        public final void onConfigUpdated(@NonNull SdkConfigData sdkConfigData) {
                            updateConfigs();
                        }

                        @Override
                        public final void onConfigRefreshed() {
                            updateConfigs();
                        }
                    });
                } catch (Throwable t) {
                    // If register, the logger setup or reportLoaded throws, the error is reported
                    // here; for that attempt no reportFailure runs, and reportLoaded runs only if
                    // it was reached.
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    /**
     * Routes success to the inherited reportLoaded.
     */
    public static void onInitSuccess(ObiwanPlayerCompo obiwanPlayerCompo) {
        obiwanPlayerCompo.reportLoaded();
    }

    /**
     * Passes the component's error code unchanged to reportFailure.
     */
    public static void onInitError(ObiwanPlayerCompo obiwanPlayerCompo, int error) {
        obiwanPlayerCompo.reportFailure(error);
    }
}
