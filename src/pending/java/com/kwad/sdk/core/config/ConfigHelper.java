/*
 * Exposes SDK settings through static accessors that read the shared config items held in
 * ConfigItems, plus one lazily loaded SdkConfigData snapshot. Most accessors read a single item
 * and turn it into a boolean by comparing it to 1, testing it for being positive, or calling
 * asBoolean. init runs at most once to completion: it sets up ConfigItems, runs each ad module's
 * config init, loads stored values through ConfigStore, builds the snapshot, and only then marks
 * the helper loaded. The typed getters go through getCachedConfig, which, when called before
 * loading has finished, loads just the requested item and schedules init on a background task.
 */
package com.kwad.sdk.core.config;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.JsonConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.idc.model.IdcConfig;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.switches.SwitchManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ConfigHelper {
    /**
     * Null until getConfigData or setConfigData assigns it; volatile so a snapshot assigned on one
     * thread is visible to readers on other threads.
     */
    private static volatile SdkConfigData configData;
    /**
     * Set true only as the last step of init, so isLoaded stays false while init is still running,
     * and getCachedConfig keeps scheduling init until it is true.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Shared by the worker-thread load path in getConfigData and by setConfigData, so a
     * replacement snapshot and a worker-thread load do not interleave.
     */
    private static final Object mLock = new Object();

    public static boolean isAiEnabled() {
        // True only when the stored value is exactly 1; for example 2 or -1 both give false. The
        // other == 1 accessors below follow the same rule.
        return ConfigItems.intConfig31.getInt() == 1;
    }

    public static boolean isAkEnabled() {
        return ConfigItems.intConfig32.getInt() == 1;
    }

    public static boolean isAlEnabled() {
        return ConfigItems.intConfig30.getInt() == 1;
    }

    public static String getImei() {
        return ConfigItems.holderConfig.getImei();
    }

    public static String getOaid() {
        return ConfigItems.holderConfig.getOaid();
    }

    public static List<String> getPreloadList() {
        return ConfigItems.listConfig1.getList();
    }

    public static boolean isApEnabled() {
        return ConfigItems.intConfig42.getInt() == 1;
    }

    public static boolean isAqEnabled() {
        return ConfigItems.booleanConfig15.getBoolean();
    }

    public static boolean isArEnabled() {
        return ConfigItems.intConfig43.getInt() == 1;
    }

    public static boolean isAtEnabled() {
        return ConfigItems.booleanConfig24.getBoolean();
    }

    public static boolean isAuEnabled() {
        return ConfigItems.booleanConfig25.getBoolean();
    }

    public static int getGoodIdcThresholdMs() {
        // Reads the snapshot field directly without triggering a load, so before the snapshot
        // exists the caller gets 200.
        if (configData != null) {
            return configData.goodIdcThresholdMs;
        }
        return 200;
    }

    public static int getAwInt() {
        return ConfigItems.intConfig52.getInt();
    }

    public static double getAxDouble() {
        // The float item is widened to double for the return value.
        return ConfigItems.floatConfig4.getFloat();
    }

    public static boolean isAyEnabled() {
        return ConfigItems.booleanConfig28.getBoolean();
    }

    public static int getAuInt() {
        return ConfigItems.intConfig1.getInt();
    }

    public static boolean isDevelopModeEnabled() {
        ComponentRegistry.get(DevelopMangerComponents.class);
        return ConfigItems.intConfig6.getInt() == 1;
    }

    public static boolean isBcEnabled() {
        return ConfigItems.booleanConfig34.getBoolean();
    }

    @Deprecated
    public static int getBdInt() {
        return ConfigItems.intConfig21.getInt();
    }

    public static boolean isBeEnabled() {
        return ConfigItems.intConfig66.asBoolean();
    }

    public static boolean isBkEnabled() {
        return ConfigItems.booleanConfig40.getBoolean();
    }

    public static int getBlInt() {
        return ConfigItems.intConfig76.getInt();
    }

    public static boolean isBmMode() {
        // intConfig77 also backs isFuMode, which accepts 1 or 3. Here 2 or 3 count, so 3 turns
        // both on while 1 and 2 each turn on only one; 0 turns on neither.
        int value = ConfigItems.intConfig77.getInt();
        return value == 2 || value == 3;
    }

    public static boolean isBsEnabled() {
        return ConfigItems.intConfig73.asBoolean();
    }

    public static boolean isDuEnabled() {
        return ConfigItems.intConfig11.getInt() == 1;
    }

    public static int getDvInt() {
        return ConfigItems.intConfig12.getInt();
    }

    public static int getDwInt() {
        return ConfigItems.intConfig13.getInt();
    }

    public static boolean isDxPositive() {
        // Any positive value counts, so 0 and negatives give false.
        return ConfigItems.intConfig15.getInt() > 0;
    }

    public static boolean isDyMode() {
        // Reads the same item as getDwInt and is true only when that value is exactly 2.
        return ConfigItems.intConfig13.getInt() == 2;
    }

    public static int getDzInt() {
        return ConfigItems.intConfig14.getInt();
    }

    public static boolean isEaEnabled() {
        return ConfigItems.intConfig40.getInt() == 1;
    }

    public static int getEbInt() {
        return ConfigItems.intConfig41.getInt();
    }

    @NonNull
    public static SdkConfigData getConfigData() {
        if (configData != null) {
            return configData;
        }
        // On the main thread the snapshot is loaded and assigned without taking mLock; on any
        // other thread the null check is repeated under the lock.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Loaded on the main thread without taking the lock
            Logger.d(StringDecoder.decode(new byte[]{}, 199),
                    NativeStringDecoder.decode(new byte[]{}, 193));
            configData = loadConfigData();
        } else {
            synchronized (mLock) {
                if (configData == null) {
                    // Returns the object loadConfigData has just built, and that object is also
                    // stored in configData, so later calls take the fast path at the top.
                    return loadConfigData();
                }
            }
        }
        return configData;
    }

    private static SdkConfigData loadConfigData() {
        // The field is assigned a fresh empty SdkConfigData before reading storage, so an empty
        // file or a parse failure still leaves a non-null snapshot.
        configData = new SdkConfigData();
        String string = IoUtils.readString(ServiceProvider.getContext());
        // TextUtils.isEmpty treats both null and "" as empty, so parsing is skipped in either case
        // and the snapshot keeps its constructed values.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                configData.parseJson(jSONObject);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        } else {
            Logger.d(StringDecoder.decode(new byte[]{}, 14),
                    NativeStringDecoder.decode(new byte[]{}, 136));
        }
        return configData;
    }

    public static boolean isEeEnabled() {
        return ConfigItems.intConfig18.getInt() == 1;
    }

    public static boolean isEfEnabled() {
        return ConfigItems.intConfig19.getInt() == 1;
    }

    public static boolean isEgEnabled() {
        return ConfigItems.booleanConfig2.getBoolean();
    }

    public static boolean isEhEnabled() {
        return ConfigItems.intConfig50.getInt() == 1;
    }

    public static int getEiInt() {
        return ConfigItems.intConfig20.getInt();
    }

    public static int getEjInt() {
        return ConfigItems.intConfig45.getInt();
    }

    public static int getEkInt() {
        return ConfigItems.intConfig44.getInt();
    }

    public static boolean isElEnabled() {
        return ConfigItems.intConfig46.getInt() == 1;
    }

    public static boolean isEmEnabled() {
        return ConfigItems.booleanConfig16.getBoolean();
    }

    public static float getEnClampedFloat() {
        float f = ConfigItems.floatConfig1.getFloat();
        // Values outside (0, 1] fall back to 0.3
        boolean z = f > 0.0f && f <= 1.0f;
        return z ? f : 0.3f;
    }

    public static float getEoFloat() {
        return ConfigItems.floatConfig3.getFloat();
    }

    public static float getEpFloat() {
        return ConfigItems.floatConfig2.getFloat();
    }

    public static boolean isEqEnabled() {
        return ConfigItems.booleanConfig17.getBoolean();
    }

    public static boolean isErEnabled() {
        return ConfigItems.booleanConfig20.getBoolean();
    }

    public static boolean isEsPositive() {
        return ConfigItems.intConfig48.getInt() > 0;
    }

    public static boolean isEtEnabled() {
        return ConfigItems.intConfig49.getInt() == 1;
    }

    public static long getEuLong() {
        return ConfigItems.longConfig6.getLong();
    }

    public static boolean isEvEnabled() {
        return ConfigItems.intConfig51.asBoolean();
    }

    public static IdcConfig getIdcConfig() {
        return ConfigItems.switchConfig.getValue();
    }

    public static int getExInt() {
        return ConfigItems.intConfig53.getInt();
    }

    public static long getEyLong() {
        return ConfigItems.longConfig7.getLong();
    }

    public static int getEzInt() {
        return ConfigItems.intConfig54.getInt();
    }

    public static boolean isEaPositive() {
        // Reads the same item as getEcInt, so this is true whenever getEcInt returns a positive
        // number.
        return ConfigItems.intConfig16.getInt() > 0;
    }

    public static boolean isEbEnabled() {
        return ConfigItems.intConfig17.getInt() == 1;
    }

    public static int getEcInt() {
        return ConfigItems.intConfig16.getInt();
    }

    @ForInvoker(methodId = "initConfigList")
    private static void initConfigList() {
        com.kwad.components.ad.common.AdConfigs.init();
        com.kwad.components.ad.feed.config.FeedConfigs.init();
        com.kwad.components.ad.fullscreen.config.FullScreenConfigs.init();
        com.kwad.components.ad.interstitial.config.InterstitialConfig.init();
        com.kwad.components.ad.reward.config.RewardConfigs.init();
        com.kwad.components.ad.splashscreen.config.SplashConfigs.init();
    }

    public static List<String> getEePreloadList() {
        return ConfigItems.listConfig3.getList();
    }

    @NonNull
    public static List<String> getEfList() {
        return ConfigItems.listConfig2.getList();
    }

    public static int getEgInt() {
        return ConfigItems.intConfig56.getInt();
    }

    public static int getEhInt() {
        return ConfigItems.intConfig57.getInt();
    }

    public static String getEiString() {
        return ConfigItems.stringConfig2.getValue();
    }

    public static String getEjString() {
        return ConfigItems.stringConfig3.getValue();
    }

    public static boolean isEkEnabled() {
        return ConfigItems.intConfig7.getInt() == 1;
    }

    public static int getElInt() {
        return ConfigItems.intConfig8.getInt();
    }

    public static boolean isEmmEnabled() {
        return ConfigItems.intConfig9.getInt() == 1;
    }

    public static int getEnInt() {
        return ConfigItems.intConfig10.getInt();
    }

    public static int getEoInt() {
        return ConfigItems.intConfig23.getInt();
    }

    public static int getEpInt() {
        return ConfigItems.intConfig24.getInt();
    }

    public static int getEqInt() {
        return ConfigItems.intConfig25.getInt();
    }

    public static long getErMillis() {
        // Stored value is in minutes; the long literal makes the product long, so 5 gives 300000
        // and large minute counts do not overflow int.
        return ConfigItems.intConfig26.getInt() * 60000L;
    }

    public static boolean isEsEnabled() {
        return ConfigItems.intConfig34.getInt() == 1;
    }

    public static boolean isEtMode() {
        return ConfigItems.intConfig35.getInt() == 1;
    }

    public static int getEuInt() {
        return ConfigItems.intConfig39.getInt();
    }

    public static boolean isEvFlag() {
        return ConfigItems.booleanConfig7.getBoolean();
    }

    public static boolean isLogEnabled() {
        return SwitchManager.isAdEnabled();
    }

    public static boolean isExEnabled() {
        // Unlike the accessors that call getBoolean directly, this goes through getBooleanConfig
        // and so can trigger lazy loading before init has finished.
        return getBooleanConfig(ConfigItems.booleanConfig11);
    }

    public static boolean isEyDisabled() {
        // Inverted: a stored true yields false.
        return !ConfigItems.booleanConfig12.getBoolean();
    }

    public static boolean isEzEnabled() {
        return getBooleanConfig(ConfigItems.booleanConfig10);
    }

    public static boolean isFaOne() {
        // Exact float equality, so a value such as 0.99 or 1.0001 gives false.
        return ConfigItems.floatConfig5.getFloat() == 1.0f;
    }

    public static boolean isFbEnabled() {
        return ConfigItems.intConfig55.asBoolean();
    }

    public static boolean isFcEnabled() {
        return ConfigItems.intConfig58.asBoolean();
    }

    public static String getFdString() {
        return ConfigItems.stringConfig10.getValue();
    }

    public static String getFeString() {
        return ConfigItems.stringConfig11.getValue();
    }

    public static String getFfString() {
        return ConfigItems.stringConfig12.getValue();
    }

    public static boolean isFgEnabled() {
        return ConfigItems.booleanConfig27.getBoolean();
    }

    public static int getFhInt() {
        return ConfigItems.intConfig59.getInt();
    }

    public static int getFiInt() {
        return ConfigItems.intConfig60.getInt();
    }

    public static boolean isFjEnabled() {
        return ConfigItems.booleanConfig29.getBoolean();
    }

    public static int getFkInt() {
        return ConfigItems.intConfig64.getInt();
    }

    public static boolean isFlEnabled() {
        return ConfigItems.intConfig70.asBoolean();
    }

    public static boolean isFmEnabled() {
        return ConfigItems.intConfig72.asBoolean();
    }

    public static boolean isFnEnabled() {
        return ConfigItems.booleanConfig39.getBoolean();
    }

    public static int getFoInt() {
        return ConfigItems.intConfig75.getInt();
    }

    public static int getFpInt() {
        return ConfigItems.intConfig74.getInt();
    }

    public static long getFqLong() {
        return ConfigItems.longConfig2.getLong();
    }

    public static long getFrLong() {
        return ConfigItems.longConfig3.getLong();
    }

    public static boolean isFsEnabled() {
        return ConfigItems.booleanConfig1.getBoolean();
    }

    public static Long getFtLong() {
        return ConfigItems.longConfig1.getLong();
    }

    public static boolean isFuMode() {
        int value = ConfigItems.intConfig77.getInt();
        return value == 1 || value == 3;
    }

    public static long getFvLong() {
        return ConfigItems.longConfig9.getLong();
    }

    public static String getFwString() {
        return ConfigItems.objectConfig3.getValue();
    }

    public static JSONObject getJsonConfig(JsonConfigItem jsonConfigItem) {
        // getCachedConfig already substitutes the item's default for a null value, so the fallback
        // below only takes effect if that default path also produced null.
        JSONObject jSONObject = (JSONObject) getCachedConfig(jsonConfigItem);
        if (jSONObject != null) {
            return jSONObject;
        }
        return jsonConfigItem.getDefaultValue();
    }

    @WorkerThread
    public static synchronized void init(Context context) {
        if (initialized.get()) {
            return;
        }
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 56), NativeStringDecoder.decode(new byte[]{}, 70));
        // ConfigItems must be set up before the module configs register and before
        // ConfigStore.load reads values into them, so these four steps run in this order.
        ConfigItems.init();
        initConfigList();
        ConfigStore.load(context);
        getConfigData();
        // Set last, so if any step above throws, the flag stays false and the next call to init
        // starts over from the beginning.
        initialized.set(true);
    }

    public static boolean hasFlag(long j) {
        // Bitmask test against the stored long: with a stored value of 6 (binary 110), j = 4 gives
        // true and j = 9 gives false; j = 0 always gives false.
        return (ConfigItems.longConfig4.getLong().longValue() & j) != 0;
    }

    public static <T> T getCachedConfig(@NonNull ConfigItem<T> configItem) {
        // Before init has finished, only this one item is loaded synchronously, so the caller gets
        // a stored value without waiting for the full initialization.
        if (!isLoaded()) {
            // Not initialized yet: load this single item now and finish initialization in the background
            Context context = ServiceProvider.getContext();
            ConfigStore.loadItem(context, configItem);
            // Every call made before loading completes schedules another task; because init is
            // synchronized and checks the flag first, tasks that run after the first one completes
            // return at once.
            TaskExecutor.execute(new Task() {
                @Override
                public final void doTask() {
                    ConfigHelper.init(context);
                }
            });
        }
        // A null value falls back to the item's own default.
        T value = configItem.getValue();
        if (value != null) {
            return value;
        }
        return configItem.getDefaultValue();
    }

    public static int getIntByKey(String str) {
        // Lookup is delegated entirely to the setConfig item.
        return ConfigItems.setConfig.lookup(str);
    }

    public static int getMappedInt(String str) {
        // A key with no mapped value yields 0 rather than null.
        Integer value = ConfigItems.genericConfig.getValue(str);
        if (value != null) {
            return value.intValue();
        }
        return 0;
    }

    public static void setConfigData(@NonNull SdkConfigData sdkConfigData) {
        // Replaces the snapshot under mLock; later getConfigData calls return this object because
        // the field is no longer null.
        synchronized (mLock) {
            configData = sdkConfigData;
        }
    }

    public static boolean isGsEnabled() {
        return ConfigItems.booleanConfig19.getBoolean();
    }

    public static String getLogObiwanData() {
        return ConfigItems.objectConfig2.getValue();
    }

    public static int getTKErrorDetailCount() {
        return ConfigItems.intConfig71.getInt();
    }

    @NonNull
    public static List<String> getTKPreloadMemCacheTemplates() {
        return ConfigItems.listConfig4.getList();
    }

    public static String getUserAgent() {
        return ConfigItems.stringConfig9.getValue();
    }

    public static boolean isLoaded() {
        // Reflects only a completed init, not one still in progress.
        return initialized.get();
    }

    public static boolean isYkEnabled() {
        return ConfigItems.booleanConfig26.getBoolean();
    }

    public static int getIntConfig(IntConfigItem intConfigItem) {
        // These typed getters cast the result of getCachedConfig and unbox it, applying the item's
        // default again if the result is null.
        Integer num = (Integer) getCachedConfig(intConfigItem);
        return num == null ? intConfigItem.getDefaultValue().intValue() : num.intValue();
    }

    public static long getLongConfig(LongConfigItem longConfigItem) {
        Long l = (Long) getCachedConfig(longConfigItem);
        return l == null ? longConfigItem.getDefaultValue().longValue() : l.longValue();
    }

    public static boolean isIntConfigPositive(IntConfigItem intConfigItem) {
        // Positive test on the effective value: a stored 3 gives true, a stored 0 gives false, and
        // a missing value falls back to testing the default.
        Integer num = (Integer) getCachedConfig(intConfigItem);
        if (num != null) {
            return num.intValue() > 0;
        }
        return intConfigItem.getDefaultValue().intValue() > 0;
    }

    public static double getDoubleConfig(DoubleConfigItem doubleConfigItem) {
        Double d = (Double) getCachedConfig(doubleConfigItem);
        return d == null ? doubleConfigItem.getDefaultValue().doubleValue() : d.doubleValue();
    }

    public static boolean getBooleanConfig(BooleanConfigItem booleanConfigItem) {
        Boolean bool = (Boolean) getCachedConfig(booleanConfigItem);
        return bool == null ? booleanConfigItem.getDefaultValue().booleanValue() : bool.booleanValue();
    }

    public static String getStringConfig(StringConfigItem stringConfigItem) {
        String str = (String) getCachedConfig(stringConfigItem);
        return str != null ? str : stringConfigItem.getDefaultValue();
    }

    public static boolean isNeverEnabled() {
        // Constant false, independent of any stored config.
        return false;
    }
}
