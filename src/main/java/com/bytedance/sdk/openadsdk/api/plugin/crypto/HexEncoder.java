/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte with the high nibble first;
 * the whole-array form checks for null and then delegates to the range form.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import com.jni.strings.NativeStringDecoder;

/**
 * 十六进制编码工具类
 * 将字节数组转换为十六进制字符串
 */
public class HexEncoder {

    /** 十六进制字符集 */
    private static final char[] hexChars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param data 待转换的字节数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] data) {
        // A null array is rejected here as well, before data.length would be read.
        if (data == null) {
            throw new NullPointerException(NativeStringDecoder.decodeString(new byte[]{}, 78));
        }
        return toHex(data, 0, data.length);
    }

    /**
     * 将字节数组的指定范围转换为十六进制字符串
     *
     * @param data 待转换的字节数组
     * @param offset 起始偏移量
     * @param length 转换长度
     * @return 十六进制字符串
     */
    public static String toHex(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException(NativeStringDecoder.decodeString(new byte[]{}, 192));
        }

        if (offset < 0 || offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }

        char[] nibbles = new char[length * 2];
        int start = offset;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF turns a signed byte into 0–255, so -1 becomes 255 and maps to
            // "ff"; for 0xAB, 171 >> 4 is 10 ('a') and 171 & 0x0f is 11 ('b').
            int v = data[i + start] & 0xFF;
            nibbles[i * 2] = hexChars[v >> 4];
            nibbles[i * 2 + 1] = hexChars[v & 0x0f];
        }
        return new String(nibbles, 0, nibbles.length);
    }
}
