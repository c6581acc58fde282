package app.model3;

import app.crypt.strings.codec.impl.StringDecoder;

public class TaggedValue {
    public String text;
    public int value;

    public TaggedValue(String text, int num) {
        this.text = text;
        this.value = num;
    }

    @Override
    public String toString() {
        return StringDecoder.decodeAndDecrypt(new byte[]{54, -52, -78, 45, -110, -24, 58, -78, -11, 59, -50, -11, 22, -120, -8, -72, -76, -107, -33}, 123) + text +
            '\'' + com.jni.strings.NativeStringDecoder.decodeString(new byte[]{-39, 73, -84, 38, -104, -85, 52, 48, -107, -6, -102, 51, 112, 119, -120, -55, -101, 62, -77, -27}, 107) + value +
            '}';
    }
}
