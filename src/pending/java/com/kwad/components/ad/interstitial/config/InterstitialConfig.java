/*
 * Declares the interstitial ad settings as shared static config items. Each item is built in the
 * static initializer from a decoded key and a default value. Calling init, or reading any field,
 * loads the class and runs that initializer.
 */
package com.kwad.components.ad.interstitial.config;

import app.crypt.strings.decoder.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

public final class InterstitialConfig {
    public static IntConfigItem dailyShowLimit;
    public static IntConfigItem cooldownSeconds;
    public static IntConfigItem hourlyShowLimit;
    public static IntConfigItem showSwitch;
    public static IntConfigItem fallbackShowLimit;
    public static IntConfigItem maxShowCount;
    public static IntConfigItem minShowInterval;
    public static BooleanConfigItem skipSameDayCheck;
    public static IntConfigItem maxRetryCount;

    static {
        // The second constructor argument is each item's default. It is 0 for most integer items,
        // 1 for showSwitch, 999 for maxShowCount and 3 for maxRetryCount, and false for
        // skipSameDayCheck.
        dailyShowLimit = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), 0);
        hourlyShowLimit = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 111), 0);
        showSwitch = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 253), 1);
        fallbackShowLimit = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 108), 0);
        maxShowCount = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 48), 999);
        minShowInterval = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), 0);
        skipSameDayCheck = new BooleanConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 189), false);
        cooldownSeconds = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 185), 0);
        maxRetryCount = new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 146), 3);
    }

    /**
     * Marked to be invoked by ConfigHelper's initConfigList. The body can be empty because calling
     * a static method is enough to initialize the class and build the items above.
     */
    @InvokeBy(
            invokerClass = ConfigHelper.class,
            methodId = "initConfigList"
    )
    public static void init() {
    }
}
