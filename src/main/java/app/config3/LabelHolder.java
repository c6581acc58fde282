/*
 * Holds one label string, decoded by the native decoder when the class is first initialized and
 * returned through the shared INSTANCE.
 */
package app.config3;

import com.jni.strings.NativeStringDecoder;

/**
 * @description 持有标签字符串。
 */
public final class LabelHolder {

    public static final LabelHolder INSTANCE = new LabelHolder();

    public static final String LABEL;

    static {
        // 前后两次解码的结果不使用
        NativeStringDecoder.decodeString(new byte[]{}, 119);
        // LABEL is set once at class load, so later getLabel calls never reach the decoder.
        LABEL = NativeStringDecoder.decodeString(new byte[]{}, 140);
        NativeStringDecoder.decodeString(new byte[]{}, 109);
    }

    /**
     * 返回标签字符串。
     */
    public final String getLabel() {
        return LABEL;
    }
}
