package app.config4;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public class AppConstants {

    public static String sdkTagPrefix = NativeStringDecoder.decodeString(new byte[]{}, 135);

    public static String scenarioEventKey = NativeStringDecoder.decodeString(new byte[]{}, 93);

    public static String scenarioNamespace = StringDecoder.decodeAndDecrypt(new byte[]{}, 241);

    public static String callbackTagPrefix = NativeStringDecoder.decodeString(new byte[]{}, 13);

    public static String logTag = NativeStringDecoder.decodeString(new byte[]{}, 71);

    public static String userId = null;

    public static String appKeyPrefix = NativeStringDecoder.decodeString(new byte[]{}, 204);

    public static String separatorText = NativeStringDecoder.decodeString(new byte[]{}, 113);

    public static String errorPrefix = NativeStringDecoder.decodeString(new byte[]{}, 231);

    public static String pathSeparator = StringDecoder.decodeAndDecrypt(new byte[]{}, 97);

    public static String sessionId = null;

    public static String deviceToken = null;

    public static String defaultValue = NativeStringDecoder.decodeString(new byte[]{}, 0);

    public static String eventNameKey = NativeStringDecoder.decodeString(new byte[]{}, 237);

    public static String messageKey = NativeStringDecoder.decodeString(new byte[]{}, 254);

    public static String valueSeparator = NativeStringDecoder.decodeString(new byte[]{}, 113);

    public static String fenceKey = NativeStringDecoder.decodeString(new byte[]{}, 222);

    public static String contentKey = NativeStringDecoder.decodeString(new byte[]{}, 235);
}
