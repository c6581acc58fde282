/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, building the key and IV from the raw
 * bytes of the given strings and carrying the ciphertext as Base64 text; both methods return null
 * on failure instead of throwing.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import app.crypt.strings.codec.StringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.JProtect;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密工具类
 * 提供带初始化向量的加密和解密功能
 */
public class SymmetricCipher {

    /**
     * 加密
     *
     * @param content 待加密的明文
     * @param iv 初始化向量
     * @param key 加密密钥
     * @return Base64 编码的加密结果
     */
    public static String encrypt(final String content, String iv, String key) {
        // 设置密钥
        final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), NativeStringDecoder.decodeString(new byte[]{}, 85));
        Cipher cipher;
        byte[] result;
        try {
            // The algorithm and transformation names come from the decoder calls; if the IV bytes
            // do not fit the chosen transformation, init throws and null is returned.
            cipher = Cipher.getInstance(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
            // 设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            final byte[] byteContent = content.getBytes(NativeStringDecoder.decodeString(new byte[]{}, 51));
            // 加密
            result = cipher.doFinal(byteContent);
            // Base64 编码
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 解密
     *
     * @param base64Cipher Base64 编码的密文
     * @param iv 初始化向量
     * @param key 解密密钥
     * @return 解密后的明文
     */
    @JProtect
    public static String decrypt(String base64Cipher, String iv, String key) {
        // Null or empty input returns null before any decoding; malformed Base64, a wrong key or
        // IV, or bad padding are caught below and also give null.
        if (TextUtils.isEmpty(base64Cipher))
            return null;
        try {
            byte[] cipherData = Base64.decode(base64Cipher, Base64.DEFAULT);
            final SecretKeySpec sKeySpec = new SecretKeySpec(key.getBytes(), NativeStringDecoder.decodeString(new byte[]{}, 212));
            Cipher cipher = Cipher.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 141));
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] result = cipher.doFinal(cipherData);
            return new String(result);
        } catch (Exception ignore) {

        }
        return null;
    }
}
