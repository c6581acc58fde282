/*
 * Builds and reads an encrypted text envelope for JSON data. Each encode call makes a fresh random
 * hex key and IV, swaps the key's halves to get the cipher key, and joins the marker "3", the
 * unswapped key, the IV and the SymmetricCipher output. decode slices that fixed-width header,
 * swaps the key back and decrypts the rest. encodeJson wraps the result in a JSONObject with a
 * flag that says whether the content is encrypted.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import app.crypt.strings.codec.StringDecoder;

import android.os.Build;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.JProtect;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

/**
 * 报文编解码工具类
 * 负责上报数据的加密和解密处理
 */
public class PayloadCodec {

    /**
     * 创建强随机安全随机数生成器
     */
    private static SecureRandom createSecureRandom() {
        // On API 26 and up the strong instance is tried first; any failure there falls back to the
        // default constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable ignored) {
                return new SecureRandom();
            }
        } else {
            return new SecureRandom();
        }
    }

    /**
     * 生成随机 IV（8 字节，16 位 HEX）
     */
    public static String generateIv() {
        String iv = randomHex(8);
        // 8 random bytes give 16 hex characters; a null from randomHex or any other length yields
        // null.
        return (iv == null || iv.length() != 16) ? null : iv;
    }

    /**
     * 生成随机密钥（16 字节，32 位 HEX）
     */
    public static String generateKey() {
        String key = randomHex(16);
        return (key == null || key.length() != 32) ? null : key;
    }

    /**
     * swap ：将密钥的前半段移到后半段，后半段移到前半段
     */
    public static String swapHalves(String swapKey, int swapKeyLen) {
        // Returns null unless the length matches exactly; for "abcd" with length 4, half is 2 and
        // the result is "cdab", so swapping twice restores the input.
        if (swapKey == null || swapKey.length() != swapKeyLen) {
            return null;
        }
        int half = swapKeyLen / 2;
        return swapKey.substring(half, swapKeyLen) + swapKey.substring(0, half);
    }

    /**
     * 生成指定字节数的随机数据并转为 HEX 字符串
     */
    public static String randomHex(int dataLen) {
        final Random r = createSecureRandom();
        try {
            byte[] data = new byte[dataLen];
            r.nextBytes(data);
            return HexEncoder.toHex(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加密单个 JSON 对象
     */
    @JProtect
    public static JSONObject encodeJson(JSONObject json) {
        JSONObject resultJSONObject = new JSONObject();
        if (json == null) {
            return resultJSONObject;
        }

        try {
            String content = encode(json.toString());
            // The flag 3 marks encrypted content and matches the leading "3" from encode; an empty
            // result or a thrown error stores the plain JSON text with flag 0 instead.
            if (!TextUtils.isEmpty(content)) {
                resultJSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 52), content);
                resultJSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 197), 3);
            } else {
                resultJSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), json.toString());
                resultJSONObject.put(NativeStringDecoder.decodeString(new byte[]{}, 20), 0);
            }
        } catch (Throwable e) {
            try {
                resultJSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 195), json.toString());
                resultJSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), 0);
            } catch (Throwable e1) {
            }
        }
        return resultJSONObject;
    }

    /**
     * 加密 JSON 字符串
     */
    @JProtect
    public static String encode(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return jsonData;
        }

        String key = generateKey();
        String swapKey = swapHalves(key, 32);
        String iv = generateIv();

        // Only the unswapped key is written out, while the cipher uses its swapped form, so a
        // reader must swap the 32 characters back, as decode does.
        return "3" + key
                + iv
                + (swapKey != null && iv != null
                ? SymmetricCipher.encrypt(jsonData, iv, swapKey)
                : null);
    }

    /**
     * 解密 JSON 字符串
     */
    public static String decode(String payload) {
        // Layout: index 0 is the marker, 1–32 the key, 33–48 the IV and 49 onward the ciphertext,
        // so 49 is the minimum length; shorter or empty input is returned unchanged, while a
        // failed decrypt returns null.
        if (!TextUtils.isEmpty(payload) && payload.length() >= 49) {
            String extractSwapKey = swapHalves(payload.substring(1, 33), 32);
            String extractIv = payload.substring(33, 49);
            if (extractIv != null && extractSwapKey != null) {
                payload = SymmetricCipher.decrypt(payload.substring(49), extractIv, extractSwapKey);
            }
        }
        return payload;
    }
}
