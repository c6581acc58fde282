/*
 * Holds two strings as an immutable value keyed on both fields; the private constructor leaves of
 * as the only way to build one.
 */
package app.apk.loader

import app.crypt.strings.codec.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Immutable pair of strings, used as a model for image loading.
 */
class StringPair private constructor(val first: String, val second: String) {

    override fun equals(other: Any?): Boolean {
        if (other !is StringPair) return false
        return first == other.first && second == other.second
    }

    /**
     * This mixes both field hashes; for example "a" and "b" give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    /**
     * Each field follows a string returned by a decoder call.
     */
    override fun toString(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 0x74) +
                first +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 0xd2) +
                second
    }

    companion object {

        @JvmStatic
        fun of(first: String, second: String): StringPair = StringPair(first, second)

    }
}
