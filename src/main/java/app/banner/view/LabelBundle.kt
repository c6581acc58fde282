/*
 * Holds four mutable strings, all starting empty, and renders them through toString.
 */
package app.banner.view

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Holder for four mutable display strings.
 */
class LabelBundle {
    var prefix = ""
    var name = ""
    var value = ""
    var suffix = ""

    /**
     * Decodes five fragments on every call and places them before, between and after prefix, name,
     * value and suffix.
     */
    override fun toString(): String =
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 54) + prefix + NativeStringDecoder.decodeString(byteArrayOf(), 172) + name + StringDecoder.decodeAndDecrypt(byteArrayOf(), 129) + value + StringDecoder.decodeAndDecrypt(byteArrayOf(), 120) + suffix + NativeStringDecoder.decodeString(byteArrayOf(), 206)
}
