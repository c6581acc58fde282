/*
 * Declares the reward coupon settings as public static config items. Each item pairs a key, taken
 * from whatever a decoder call returns, with a default value. The empty init method is what gets
 * them created.
 */
package com.kwad.components.ad.reward.config;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;

public final class RewardConfigs {
    /**
     * Like every item here, the key comes from a decoder call on an empty byte array with a
     * per-item index; the default is 0.
     */
    public static IntConfigItem couponCloseDelay =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 241), 0);

    /**
     * Only this item, couponTimeout and couponMaxCount have nonzero defaults; this one starts at
     * 15.
     */
    public static IntConfigItem couponAutoCloseTime =
            new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 252),
                    15);

    public static IntConfigItem couponShowCount =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 7), 0);

    /**
     * Every boolean item in this class defaults to false, so each flag starts off.
     */
    public static BooleanConfigItem couponEnable =
            new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 7), false);

    /**
     * String items default to the empty string rather than null, so readers get text they can use
     * even with no value set.
     */
    public static StringConfigItem couponTitleText =
            new StringConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 93), "");

    public static StringConfigItem couponButtonText =
            new StringConfigItem(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 130), "");

    public static IntConfigItem couponPageStyle =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 214), 0);

    public static IntConfigItem couponLayoutType =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 26), 0);

    public static IntConfigItem couponPriority =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 9), 0);

    /**
     * Default 3000; no unit is stated here.
     */
    public static IntConfigItem couponTimeout =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 66), 3000);

    /**
     * Default 1, the only integer default equal to one.
     */
    public static IntConfigItem couponMaxCount =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 239), 1);

    /**
     * The single float item, defaulting to 0f.
     */
    public static FloatConfigItem couponScale =
            new FloatConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 173), 0f);

    public static BooleanConfigItem couponSkipEnable =
            new BooleanConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 6), false);

    public static IntConfigItem couponRetryCount =
            new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), 0);

    public static BooleanConfigItem couponAnimEnable =
            new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 68), false);

    public static IntConfigItem couponDisplayMode =
            new IntConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 237), 0);

    public static BooleanConfigItem couponShakeEnable =
            new BooleanConfigItem(NativeStringDecoder.decodeString(new byte[]{}, 24), false);

    public static BooleanConfigItem couponClickEnable =
            new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[]{}, 230), false);

    /**
     * Calling this empty static method forces class initialization, which runs all the field
     * initializers above, so every item exists once it returns; the annotation names
     * ConfigHelper's initConfigList as its caller.
     */
    @InvokeBy(
            invokerClass = ConfigHelper.class,
            methodId = "initConfigList"
    )
    public static void init() {
    }
}
