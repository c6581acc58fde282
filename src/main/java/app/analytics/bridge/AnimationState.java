package app.analytics.bridge;

import android.text.TextUtils;

import app.asset.crypto.JsonUtils;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

public class AnimationState {
    private String appId;
    private int sdkType;

    public static final int CODE_TWO = 2;
    public static final int CODE_SIX = 6;
    public static final int CODE_ONE = 1;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FIVE = 5;
    public static final int OPTION_ONE = 1;
    public static final int CODE_FOUR = 4;
    public static final int KIND_SIX = 6;
    public static final int OPTION_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final int KIND_FOUR = 4;
    public static final int KIND_FIVE = 5;
    public static final int KIND_THREE = 3;
    public static final int OPTION_FOUR = 4;
    public static final int OPTION_THREE = 3;

    private int flags;
    private int platform;
    private int sourceType;
    private int level;
    private int retryCount;
    private int timeout;
    private String channel;
    private int version;
    private int limit;
    private int mode;
    private String token;
    private String secret;

    public String getSecret() {
        return secret;
    }

    public boolean parse(JSONObject configObj) {
        String dynamicKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 250);
        appId = JsonUtils.getStringOrDefault(configObj, dynamicKey, "");
        sdkType = JsonUtils.getIntOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 143), 0);
        flags = JsonUtils.getIntOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 193), 0);
        platform = JsonUtils.getIntOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 213), 0);
        sourceType = JsonUtils.getIntOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 108), 0);
        level = JsonUtils.getIntOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 129), 0);
        retryCount = JsonUtils.getIntOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 16), 0);
        timeout = JsonUtils.getIntOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 95), 0);
        channel = JsonUtils.getStringOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 229), "");
        version = JsonUtils.getIntOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 0), 0);
        limit = JsonUtils.getIntOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 255), 0);
        mode = JsonUtils.getIntOrDefault(configObj, NativeStringDecoder.decodeString(new byte[]{}, 203), 0);
        token = JsonUtils.getStringOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), "");
        secret = JsonUtils.getStringOrDefault(configObj, StringDecoder.decodeAndDecrypt(new byte[]{}, 76), "");
        return !TextUtils.isEmpty(appId);
    }

    public int getVersion() {
        return version;
    }

    public int getSdkType() {
        return sdkType;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getChannel() {
        return channel;
    }

    public int getLevel() {
        return level;
    }

    public int getLimit() {
        return limit;
    }

    public int getPlatform() {
        return platform;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }
}
