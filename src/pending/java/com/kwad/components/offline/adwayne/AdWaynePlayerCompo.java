/*
 * Loads the AdWayne player as an offline component on top of OfflineCompoLoader and reports
 * whether its startup worked. initOC starts the work on the one shared instance by calling the
 * inherited init. onCompoLoaded receives the loaded component, casts it to the AdWayne player
 * interface and starts it with a fresh AdWaynePlayerInitConfig. On success an adapter is
 * registered in ComponentRegistry and reportLoaded runs. On error the code goes to reportFailure.
 * isEnabled gates the component on the device API level and on config, and the string getters
 * describe the plugin to the loader.
 */
package com.kwad.components.offline.adwayne;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.os.Build;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.adwayne.AdWaynePlayerComponent;
import com.kwad.components.core.offline.load.OfflineCompoInitManager;
import com.kwad.components.core.offline.load.OfflineCompoLoader;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompoInitConfig;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.ConfigItems;
import com.kwad.sdk.service.ServiceProvider;

public final class AdWaynePlayerCompo extends OfflineCompoLoader {

    /**
     * Holder idiom: the JVM builds the instance the first time InstanceHolder is used, so the lazy
     * singleton needs no explicit locking.
     */
    public static final class InstanceHolder {

        private static final AdWaynePlayerCompo instance = new AdWaynePlayerCompo();

        public static AdWaynePlayerCompo getInstance() {
            return instance;
        }
    }

    /**
     * Entry point tagged for OfflineCompoInitManager; every call goes to the same instance.
     */
    @InvokeBy(
        invokerClass = OfflineCompoInitManager.class,
        methodId = "initOC"
    )
    public static void initOC(Context context) {
        getInstance().init(context);
    }

    private static AdWaynePlayerCompo getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final void onCompoLoaded(Context context, boolean isRuntimeSo, IOfflineCompo compo) {
        initPlayer(context, (IAdWaynePlayerOfflineCompo) compo);
    }

    /**
     * Private so that InstanceHolder.instance is the only instance.
     */
    private AdWaynePlayerCompo() {
    }

    @Override
    public final String getTag() {
        return NativeStringDecoder.decodeString(new byte[]{}, 185);
    }

    @Override
    public final boolean isEnabled() {
        // Needs API 18+, the configured minimum SDK level and the enable switch
        int intConfig = ConfigHelper.getIntConfig(ConfigItems.adWaynePlayerMinSdk);
        // Both SDK checks must pass, so the higher bound wins: with a configured minimum of 21, an
        // API 19 device gets false even when the switch is on; with a minimum of 0, the fixed
        // floor of 18 still applies.
        return Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT >= intConfig && ConfigHelper.getCachedConfig(ConfigItems.adWaynePlayerEnabled).booleanValue();
    }

    @Override
    public final String getSceneId() {
        return NativeStringDecoder.decodeString(new byte[]{}, 69);
    }

    @Override
    public final String getPluginName() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 68);
    }

    @Override
    public final String getPluginVersion() {
        return NativeStringDecoder.decodeString(new byte[]{}, 223);
    }

    @Override
    public final String getHostUrl() {
        return NativeStringDecoder.decodeString(new byte[]{}, 153);
    }

    @Override
    public final String getPluginKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 177);
    }

    @Override
    public final String getPluginExtra() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 159);
    }

    @Override
    public final String getCompoClassName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 224);
    }

    /**
     * The callback holds compo so that onSuccess can wrap the same component in the adapter it
     * registers.
     */
    private void initPlayer(Context context, final IAdWaynePlayerOfflineCompo compo) {
        IAdWaynePlayerOfflineCompoInitConfig config = new AdWaynePlayerInitConfig();
        compo.init(context, config, new InitCallBack() {
            @Override
            public final void onError(int i) {
                onInitError(AdWaynePlayerCompo.this, i);
            }

            @Override
            public final void onSuccess(boolean z) {
                // The boolean argument is not read. A throw from register or reportLoaded is
                // reported through ServiceProvider instead of escaping into the component's
                // callback.
                try {
                    ComponentRegistry.register(AdWaynePlayerComponent.class, new AdWaynePlayerCompoAdapter(compo));
                    onInitSuccess(AdWaynePlayerCompo.this);
                } catch (Throwable t) {
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    /**
     * Routes a successful init to the inherited reportLoaded.
     */
    public static void onInitSuccess(AdWaynePlayerCompo adWaynePlayerCompo) {
        adWaynePlayerCompo.reportLoaded();
    }

    /**
     * Passes the component's error code unchanged to the inherited reportFailure.
     */
    public static void onInitError(AdWaynePlayerCompo adWaynePlayerCompo, int error) {
        adWaynePlayerCompo.reportFailure(error);
    }
}
