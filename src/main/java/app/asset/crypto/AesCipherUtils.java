/*
 * Encrypts strings with a cipher keyed by a password and decrypts them again. encrypt runs
 * encryptBytes and Base64-encodes the result without line wraps. decrypt Base64-decodes its input,
 * runs decryptBytes and builds a String from the plain bytes. Both directions get the key from
 * deriveKey and use the same 16 bytes as the IV, so text round-trips only when both calls get the
 * same password. Failures are caught and end in an empty string instead of an exception.
 */
package app.asset.crypto;

import android.text.TextUtils;
import android.util.Base64;

import app.crypt.strings.core.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    private static final int BLOCK_SIZE = 16;
    private static Charset charset = Charset.forName(NativeStringDecoder.decodeString(new byte[]{}, 140));
    private static final String cachedKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 18);
    private static final String secretKeyValue = NativeStringDecoder.decodeString(new byte[]{}, 66);

    public static String encrypt(String content, String passwd) {
        byte[] cipherBytes = encryptBytes(content, passwd);
        // A null from encryptBytes, which signals any failure inside it, comes back as an empty
        // string.
        return cipherBytes != null ? new String(Base64.encode(cipherBytes, Base64.NO_WRAP)) : "";
    }

    private static byte[] decryptBytes(byte[] content, String passwd) {
        try {
            byte[] aesKey = deriveKey(passwd);
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, NativeStringDecoder.decodeString(new byte[]{}, 232));
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
            // The derived key is also the IV, so this must match encryptBytes for a round-trip to
            // work.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(aesKey));
            // Any Throwable returns null, including a null passwd, a wrong key or a bad padding,
            // and decrypt then gives "".
            return cipher.doFinal(content);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] encryptBytes(String content, String passwd) {
        try {
            byte[] aesKey = deriveKey(passwd);
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, NativeStringDecoder.decodeString(new byte[]{}, 216));
            Cipher cipher = Cipher.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 166));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(aesKey));
            // The plain text is encoded with the shared charset field, the same one deriveKey uses
            // for the password.
            return cipher.doFinal(content.getBytes(charset));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String content, String passwd) {
        // Null or empty input returns "" before Base64 or the cipher is touched.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = "";
        try {
            // NO_WRAP matches the flag used in encrypt; malformed Base64 throws here and is caught
            // below as "".
            byte[] base64Bytes = Base64.decode(content.getBytes(), Base64.NO_WRAP);
            if (base64Bytes != null) {
                byte[] decryptedBytes = decryptBytes(base64Bytes, passwd);
                if (decryptedBytes != null) {
                    return new String(decryptedBytes);
                }
                return result;
            }
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    // Cuts the password to 16 bytes, padding short ones with '0'.
    private static byte[] deriveKey(String key) {
        byte[] keyBytes = key.getBytes(charset);
        byte[] truncatedKey = new byte[BLOCK_SIZE];
        // For example, "abc" gives the bytes of a, b and c followed by thirteen 48s. A 20-byte
        // password keeps only its first 16 bytes.
        for (int i = 0; i < BLOCK_SIZE; i++) {
            if (keyBytes.length > i) {
                truncatedKey[i] = keyBytes[i];
            } else {
                truncatedKey[i] = 48;
            }
        }
        return truncatedKey;
    }
}
