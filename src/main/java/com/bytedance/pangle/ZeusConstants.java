/*
 * Holds constants shared by the plugin code: directory and asset paths, content type, config
 * server address, target activity and authorities, each produced by a decoder call when the class
 * initializes, plus size and time limits.
 */
package com.bytedance.pangle;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public class ZeusConstants {

    /**
     * INTERNAL_PLUGIN_DIR, DOWNLOAD_DIR, PLUGIN_DIR and INTERNAL_PLUGIN_ASSETS_PATH are not final,
     * so other code can reassign them at runtime.
     */
    public static String INTERNAL_PLUGIN_DIR = StringDecoder.decodeAndDecrypt(new byte[]{}, 60);

    public static String DOWNLOAD_DIR = StringDecoder.decodeAndDecrypt(new byte[]{}, 251);
    public static String PLUGIN_DIR = NativeStringDecoder.decodeString(new byte[]{}, 75);

    public static String INTERNAL_PLUGIN_ASSETS_PATH = NativeStringDecoder.decodeString(new byte[]{}, 6);
    /**
     * The prefix is the first decoded part upper-cased, followed by the second part unchanged.
     */
    public static final String METE_DATA_PREFIX = (NativeStringDecoder.decodeString(new byte[]{}, 231).toUpperCase() + NativeStringDecoder.decodeString(new byte[]{}, 197));

    public static final String sdkId = StringDecoder.decodeAndDecrypt(new byte[]{}, 16);

    /**
     * 32 * 1024 * 1024 = 33,554,432 bytes.
     */
    public static final int MAX_SIZE = 32 * 1024 * 1024;

    // 两次请求动态插件配置文件的最小时间间隔
    public static final long FETCH_PLUGIN_CONFIG_MIN_INTERVAL = 5 * 60 * 1000L;

    /**
     * 5 * 1000 = 5000 ms.
     */
    public static final long REQUEST_HAS_NEW_PLUGIN_INTERVAL = 5 * 1000L;

    /**
     * 30 * 60 = 1800. Unlike the neighbouring intervals there is no factor of 1000, so this is 30
     * minutes only when read as seconds.
     */
    public static final long AUTO_DOWNLOAD_INTERVAL = 30 * 60L;

    /**
     * 3 * 24 * 3,600,000 = 259,200,000 ms, which is three days.
     */
    public static final long DOWNLOAD_TEMP_FILE_PAST_TIME = 3 * 24 * 3600000L;

    // 预下载内置插件有效时间
    public static final long PRE_DOWNLOAD_PLUGIN_PAST_TIME = 24 * 3600000L;

    public static final String CONTENT_TYPE = NativeStringDecoder.decodeString(new byte[]{}, 238);
    public static final String PLUGIN_CONFIG_SERVER_URL = StringDecoder.decodeAndDecrypt(new byte[]{}, 232);

    public static final String TARGET_ACTIVITY = NativeStringDecoder.decodeString(new byte[]{}, 159);

    public final static String SERVER_MANAGER_AUTHORITY = StringDecoder.decodeAndDecrypt(new byte[]{}, 242);

    public final static String PROVIDER_MANAGER_AUTHORITY = StringDecoder.decodeAndDecrypt(new byte[]{}, 198);

}
