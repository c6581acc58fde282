/*
 * Encrypts and decrypts data with a javax.crypto Cipher whose transformation, charset and padding
 * strings are decoded at runtime. Each public call turns the key and IV strings into 16 characters
 * with normalizeKey, builds the key spec and IV from their bytes, and runs one doFinal.
 * encryptToBase64 encodes text to bytes before encrypt, which returns Base64 without line breaks.
 * decryptFromBase64 decodes Base64 before decrypt, which returns text. No state is kept between
 * calls, and every call gets a new Cipher instance.
 */
package app.network.util

import android.util.Base64
import app.crypt.strings.codec.core.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    /**
     * Length in characters that keys and IVs are cut or padded to.
     */
    private const val BLOCK_SIZE = 16
    private val CHARSET = Charset.forName(StringDecoder.decode(byteArrayOf(), 20))
    @JvmField
    val TRANSFORMATION = NativeStringDecoder.decode(byteArrayOf(), 26)
    private val KEY_TYPE = NativeStringDecoder.decode(byteArrayOf(), 15)
    private val ERROR_PREFIX = StringDecoder.decode(byteArrayOf(), 168)
    private val SEPARATOR = StringDecoder.decode(byteArrayOf(), 241)

    /**
     * Cuts a longer key to its first 16 characters, and extends a shorter one by appending the
     * decoded padding string until the length is 16. For example, a 20-character key keeps
     * characters 0 to 15, and a 16-character key is returned as is.
     */
    private fun normalizeKey(key: String): String {
        val normalizedKey: String
        when {
            key.length > BLOCK_SIZE -> {
                normalizedKey = key.substring(0, BLOCK_SIZE)
            }
            key.length < BLOCK_SIZE -> {
                val sb = StringBuilder(key)

                while (sb.length != BLOCK_SIZE) {
                    sb.append(StringDecoder.decode(byteArrayOf(), 20))
                }

                normalizedKey = sb.toString()
            }
            else -> {
                normalizedKey = key
            }
        }

        return normalizedKey
    }

    /**
     * Keys from normalizeKey already have 16 characters, so padRight returns them unchanged; the
     * number of key bytes then depends on CHARSET.
     */
    private fun makeKeySpec(key: String): SecretKeySpec {
        val paddedKey = key.padRight(BLOCK_SIZE, StringDecoder.decode(byteArrayOf(), 122))
        return SecretKeySpec(paddedKey.toByteArray(CHARSET), StringDecoder.decode(byteArrayOf(), 202))
    }

    private fun decodeBase64(input: String): ByteArray =
        Base64.decode(input, Base64.NO_WRAP)

    private fun encodeBase64(input: ByteArray): String =
        Base64.encodeToString(input, Base64.NO_WRAP)

    /**
     * Appends padding once per missing character, so "abc" padded to 5 gets it twice; a string
     * already that long is returned unchanged.
     */
    private fun String.padRight(length: Int, padding: String): String {
        if (this.length >= length)
            return this

        val sb = StringBuilder()
        sb.append(this)

        for (i in 0 until length - this.length)
            sb.append(padding)

        return sb.toString()
    }

    fun encrypt(input: ByteArray, keyStr: String, ivStr: String): String {
        var encryptedBytes: ByteArray
        try {
            val key = normalizeKey(keyStr)
            val keySpec = makeKeySpec(key)
            val cipherIstance = Cipher.getInstance(NativeStringDecoder.decode(byteArrayOf(), 88))

            // The IV string goes through the same 16-character normalization as the key.
            val iv = normalizeKey(ivStr)
            val ivParamSpec = IvParameterSpec(iv.toByteArray(CHARSET))
            cipherIstance.init(Cipher.ENCRYPT_MODE, keySpec, ivParamSpec)

            encryptedBytes = cipherIstance.doFinal(input)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure no output is produced and the caller is told
            throw IllegalStateException("Encryption failed", e)
        }

        return encodeBase64(encryptedBytes)
    }

    fun decrypt(encryptedInput: ByteArray, keyStr: String, ivStr: String): String {
        var plain: ByteArray
        try {
            val key = normalizeKey(keyStr)
            val keySpec = makeKeySpec(key)
            val cipherIstance = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 186))

            val iv = normalizeKey(ivStr)
            val ivParamSpec = IvParameterSpec(iv.toByteArray(CHARSET))
            cipherIstance.init(Cipher.DECRYPT_MODE, keySpec, ivParamSpec)

            plain = cipherIstance.doFinal(encryptedInput)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure no output is produced and the caller is told
            throw IllegalStateException("Decryption failed", e)
        }

        // The plaintext bytes are turned back into text with the same CHARSET that encryptToBase64
        // uses for encoding.
        return String(plain, CHARSET)
    }

    fun decryptFromBase64(encryptedInputStr: String, keyStr: String, ivStr: String): String {
        // This decoding runs outside decrypt's try block, so malformed Base64 throws its own
        // exception instead of the wrapped IllegalStateException.
        val input = decodeBase64(encryptedInputStr)
        return decrypt(input, keyStr, ivStr)
    }

    fun encryptToBase64(input: String, keyStr: String, ivStr: String): String {
        // The text is encoded with CHARSET, and encrypt returns Base64, so the result is not raw
        // ciphertext.
        val inputBytes = input.toByteArray(CHARSET)
        return encrypt(inputBytes, keyStr, ivStr)
    }
}
