/*
 * Decides once per process, on a background task, whether ads stay enabled, using a switch config
 * from AdBrowseConfigService. loadConfig parses the config, and reevaluate applies its device
 * rules to adEnabled and stores the result. isAdEnabled returns the in-memory value once loading
 * has started; before that it returns the stored value, defaulting to true. All state is static
 * and shared.
 */
package com.kwad.sdk.core.switches;

import app.crypt.strings.runtime.decoder.StringDecoder;

import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.JsonModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SwitchManager {

    private static final AtomicBoolean initStarted = new AtomicBoolean(false);
    private static boolean adEnabled = true;
    private static boolean configFromCache;
    private static SwitchConfig config;

    public static void loadConfig() {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                // getAndSet lets only the first task load. initStarted is already true before
                // loading ends, so isAdEnabled returns adEnabled, which starts true, in the
                // meantime.
                if (initStarted.getAndSet(true)) {
                    return;
                }
                try {
                    config = new SwitchConfig();
                    configFromCache = ServiceProvider.get(AdBrowseConfigService.class).isSwitchConfigEnabled();
                    String configJson = ServiceProvider.get(AdBrowseConfigService.class).getSwitchConfigJson();
                    if (configFromCache && !TextUtils.isEmpty(configJson)) {
                        config.parseJson(new JSONObject(configJson));
                        reevaluate();
                    } else {
                        // With the switch off, adEnabled becomes false; with it on but no JSON, it
                        // becomes true.
                        adEnabled = configFromCache;
                    }
                } catch (Throwable t) {
                    // config load failed
                }
            }
        });
    }

    public static void reevaluate() {
        evaluateSwitch();
    }

    private static void evaluateSwitch() {
        // Starts true; a null config leaves it true and stores nothing.
        adEnabled = true;
        if (config == null) {
            return;
        }
        int flags = buildFlags();
        applyFlags(flags);

        // Only the result of a full evaluation is written to storage.
        IoUtils.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 31),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 202), adEnabled);
    }

    private static int buildFlags() {
        int f1 = config.allowedNames.isEmpty() ? 0 : 1;
        int f2 = config.minOsLevel == 0 ? 0 : 2;
        int f3 = config.blockedNames.isEmpty() ? 0 : 4;
        int f4 = config.blockedIds.isEmpty() ? 0 : 8;

        // Each rule owns a distinct bit, so XOR equals OR here. Non-empty allowedNames and
        // blockedIds give 1 ^ 8 = 9, binary 1001.
        return f1 ^ f2 ^ f3 ^ f4;
    }

    public static boolean isAdEnabled() {
        if (initStarted.get()) {
            return adEnabled;
        } else {
            return IoUtils.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 163),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 216), true);
        }
    }

    public static AtomicBoolean getInitStarted() {
        return initStarted;
    }

    public static boolean isConfigFromCache() {
        return configFromCache;
    }

    public static SwitchConfig getConfig() {
        return config;
    }

    /**
     * Each setter returns the value it stores.
     */
    public static SwitchConfig setConfig(SwitchConfig config) {
        SwitchManager.config = config;
        return config;
    }

    public static boolean setConfigFromCache(boolean configFromCache) {
        SwitchManager.configFromCache = configFromCache;
        return configFromCache;
    }

    public static boolean setAdEnabled(boolean adEnabled) {
        SwitchManager.adEnabled = adEnabled;
        return adEnabled;
    }

    private static void applyFlags(int flags) {
        int pos = 0;
        // Walks the bits up to the highest set one. Flags 0 give the string "0", bit 0 is clear,
        // and adEnabled stays true.
        for (String binStr = Integer.toBinaryString(flags); pos < binStr.length(); pos++) {
            if (((1 << pos) & flags) == 0) {
                continue;
            }
            // Each active rule first sets false and may then set true. The loop stops at the first
            // rule that sets true, so ads stay off only if every active rule leaves false. For
            // flags 9 with the device name listed, bit 0 leaves false and bit 3 decides.
            adEnabled = false;
            checkFlag(pos);
            if (adEnabled) {
                break;
            }
        }
    }

    private static void checkFlag(int bitPos) {
        // Case 0 enables when the device name is absent from allowedNames, and case 1 when
        // minOsLevel is below the device OS level. Case 2 enables when blockedNames lacks a fixed
        // decoded value, and case 3 when the device id is absent from blockedIds.
        switch (bitPos) {
            case 0:
                if (!config.allowedNames.contains(DeviceInfo.getDeviceName())) {
                    adEnabled = true;
                }
                break;
            case 1:
                if (config.minOsLevel < DeviceInfo.getOsLevel()) {
                    adEnabled = true;
                }
                break;
            case 2:
                if (!config.blockedNames.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 187))) {
                    adEnabled = true;
                }
                break;
            case 3:
                if (!config.blockedIds.contains(DeviceInfo.getDeviceId())) {
                    adEnabled = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filled by parseJson in loadConfig; a minOsLevel of 0 or an empty list turns that rule off in
     * buildFlags.
     */
    @KsJson
    public static class SwitchConfig extends JsonModel {
        public int minOsLevel;
        public List<String> allowedNames;
        public List<String> blockedNames;
        public List<String> blockedIds;
    }
}
