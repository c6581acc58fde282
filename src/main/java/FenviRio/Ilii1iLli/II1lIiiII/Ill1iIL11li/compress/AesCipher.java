/*
 * Encrypts and decrypts whole byte arrays in a single doFinal call through the javax.crypto Cipher
 * API, using a raw key and an initialization vector that the caller supplies. Each call builds its
 * own Cipher, key spec and parameter object, so the two methods share no state. The algorithm and
 * transformation names come from string decoder calls made at runtime.
 */
package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String CIPHER_TRANSFORM = NativeStringDecoder.obtainRealString(new byte[]{}, 44);

    private static final String KEY_ALGORITHM = StringDecoder.obtainRealString(new byte[]{}, 251);

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException {
        try {
            //实例化
            Cipher cipher = Cipher.getInstance(StringDecoder.obtainRealString(new byte[]{}, 192));
            //使用密钥初始化，设置为解密模式
            SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.obtainRealString(new byte[]{}, 152));
            // The IV is wrapped in an AlgorithmParameters object, and params.init must run before
            // cipher.init, because cipher.init reads the IV from that object.
            AlgorithmParameters params = AlgorithmParameters.getInstance(NativeStringDecoder.obtainRealString(new byte[]{}, 224));
            params.init(new IvParameterSpec(iv));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, params);
            //执行解密操作
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure is caught here and returned as null, so callers must check the result
            // for null. Such failures include a key of unsupported length, an unknown algorithm
            // name, or bad padding during decryption.
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException {
        try {
            //实例化
            Cipher cipher = Cipher.getInstance(NativeStringDecoder.obtainRealString(new byte[]{}, 115));
            //使用密钥初始化，设置为加密模式
            SecretKeySpec keySpec = new SecretKeySpec(key, NativeStringDecoder.obtainRealString(new byte[]{}, 236));
            AlgorithmParameters params = AlgorithmParameters.getInstance(NativeStringDecoder.obtainRealString(new byte[]{}, 159));
            params.init(new IvParameterSpec(iv));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec,params);
            //执行加密操作
            return cipher.doFinal(data);
        } catch (Exception e) {
            // As in decrypt, every exception ends in a null return and is not passed on to the
            // caller.
            return null;
        }
    }
}
