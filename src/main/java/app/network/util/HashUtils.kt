/*
 * Hashes UTF-8 strings with MessageDigest and turns the digest bytes into lowercase hex text
 * through toHex. Each of the three hash methods gets its algorithm name from a string decoder. On
 * any exception, each prints the stack trace and returns an empty string.
 */
package app.network.util

import app.crypt.strings.codec.impl.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.security.MessageDigest

object HashUtils {
    fun toHex(byteArray: ByteArray): String {
        val hexString = StringBuilder()
        for (i in byteArray.indices) {
            // Masking with 0xFF maps a negative byte into 0..255, so 0xF0 gives "f0" instead of
            // the sign-extended "fffffff0".
            val hex = Integer.toHexString(0xFF and byteArray[i].toInt())
            // Values below 0x10 give one digit, for example 0x0A gives "a", so a decoded prefix is
            // appended before it.
            if (hex.length < 2) {
                hexString.append(NativeStringDecoder.decodeString(byteArrayOf(), 7))
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

    fun hashString(input: String): String {
        return try {
            val bytes = MessageDigest.getInstance(NativeStringDecoder.decodeString(byteArrayOf(), 164))
                .digest(input.toByteArray(Charsets.UTF_8))
            toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashStringSecondary(input: String): String {
        return try {
            val bytes = MessageDigest.getInstance(NativeStringDecoder.decodeString(byteArrayOf(), 155))
                .digest(input.toByteArray(Charsets.UTF_8))
            toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hashStringTertiary(input: String): String {
        return try {
            val bytes = MessageDigest.getInstance(StringDecoder.decodeAndDecrypt(byteArrayOf(), 76))
                .digest(input.toByteArray(Charsets.UTF_8))
            toHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
