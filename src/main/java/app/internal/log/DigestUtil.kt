/*
 * Hashes a string with MessageDigest and renders the digest bytes as hex text. The three digest
 * methods differ only in the algorithm name they decode at runtime, and one of them uses the
 * native decoder. Any failure, such as an unavailable algorithm, prints the stack trace and
 * returns an empty string.
 */
package app.internal.log

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import java.security.MessageDigest

object DigestUtil {
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps signed bytes to 0..255, so -1 becomes 255 and renders as
            // "ff".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            // Values below 16 give one hex digit, for example 10 gives "a", so a decoded prefix is
            // appended before it.
            if (hex.length < 2) sb.append(StringDecoder.decode(byteArrayOf(), 167))
            sb.append(hex)
        }
        return sb.toString()
    }

    // 哈希方法
    fun digestText(text: String): String {
        return try {
            val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 172))
            // Kotlin's toByteArray defaults to UTF-8, so the hash covers the UTF-8 bytes of the
            // text.
            val hashBytes = md.digest(text.toByteArray())
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun digestTextAlt(text: String): String {
        return try {
            val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 245))
            val hashBytes = md.digest(text.toByteArray())
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun digestTextAlt2(text: String): String {
        return try {
            val md = MessageDigest.getInstance(NativeStringDecoder.decode(byteArrayOf(), 251))
            val hashBytes = md.digest(text.toByteArray())
            toHexString(hashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
