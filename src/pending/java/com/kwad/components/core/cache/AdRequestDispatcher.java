/*
 * Routes each ad request to a cache strategy and starts the load. getInstance builds one
 * dispatcher whose sparse array maps strategy codes 0, 1 and 2 to NetworkCacheStrategy,
 * MemoryCacheStrategy and CacheAdLoader. loadAd moves to a background executor and looks up the
 * position's CacheConfig. It then picks a strategy from that config and from isSupported, sets a
 * strategy name on the request, reports its scene, and finally calls the chosen strategy's loadAd.
 */
package com.kwad.components.core.cache;

import app.crypt.strings.StringDecoder;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.request.AdRequestExecutor;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.commercial.actions.SceneReporter;
import com.kwad.sdk.components.SdkComponents;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

public class AdRequestDispatcher {

    /**
     * Keyed by the strategy code read from CacheConfig.getCacheStrategy; only keys 0, 1 and 2 are
     * filled, so any other code looks up null.
     */
    @NonNull
    private final SparseArray<CacheStrategy> strategies;

    private static volatile AdRequestDispatcher sInstance;

    /**
     * Starts true. Once the class probe in isSupported fails, this becomes false and isSupported
     * returns false for the rest of the process without probing again.
     */
    private static boolean sSdkAvailable = true;

    private AdRequestDispatcher() {
        strategies = new SparseArray<>();
        strategies.append(0, new NetworkCacheStrategy());
        strategies.append(1, new MemoryCacheStrategy());
        strategies.append(2, new CacheAdLoader());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from each creating one.
     */
    public static AdRequestDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (AdRequestDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false if an earlier probe failed or the component check reports disabled. The
     * disabled case does not touch the flag, so it is checked again on every call. Otherwise it
     * loads a class by name and stores the outcome.
     */
    private static boolean isSupported() {
        if (!sSdkAvailable) {
            return false;
        }

        try {
            boolean loadCore = SdkComponents.isDisabled(NativeStringDecoder.decodeString(new byte[]{}, 157));
            if (loadCore) {
                return false;
            }

            Class.forName(StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
            sSdkAvailable = true;
        } catch (ClassNotFoundException e) {
            sSdkAvailable = false;
        }

        return sSdkAvailable;
    }

    /**
     * All work runs on the dispatch executor because CacheConfig.getByPosId is a worker-thread
     * database read. The caller returns before any strategy is chosen.
     */
    public final void loadAd(final AdRequest request) {
        GlobalThreadPools.getDispatchExecutor().submit(new Task() {
            @Override
            public void doTask() {
                final CacheConfig config = CacheConfig.getByPosId(request.getPosId());

                // Posted to the UI thread, so the log entry may run before or after strategy
                // selection continues here.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public void doTask() {
                        CacheLog.logEntry(config);
                    }
                });

                CacheStrategy strategy;

                // Plain network is forced when support is missing or a stored per-position config
                // is switched off. The shared default config counts as default even though its
                // enable flag is false, so it falls through and uses its own code 0.
                if (!isSupported() || (!config.isDefault() && !config.isEnable())) {
                    strategy = strategies.get(0);
                } else {
                    strategy = strategies.get(config.getCacheStrategy());
                }

                // A code with no entry falls back to key 1. For example, a stored cacheStrategy of
                // 5 looks up null and ends on MemoryCacheStrategy.
                if (strategy == null) {
                    strategy = strategies.get(1);
                }

                final AdRequestExecutor executor = request.getRequestExecutor();
                if (executor != null) {
                    strategy.getName();
                    executor.onStrategySelected();
                }
                // Runs before strategy.loadAd so the request already carries its strategy name
                // when loading starts.
                applySceneByName(request, strategy);
                SceneReporter.reportSceneWithParam(request.sceneInfo.adScene, request.getReportParam());
                strategy.loadAd(request);
            }
        });
    }

    /**
     * Maps the chosen strategy's name to one of three fixed strategy names. Any name that matches
     * neither comparison gets the third.
     */
    private static void applySceneByName(AdRequest request, CacheStrategy strategy) {
        String name = strategy.getName();
        if (name.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 222))) {
            request.setStrategyName(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        } else if (name.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 194))) {
            request.setStrategyName(StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
        } else {
            request.setStrategyName(StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
        }
    }
}
