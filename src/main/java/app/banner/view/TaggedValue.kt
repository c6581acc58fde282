/*
 * Wraps a value with the load result it came from and an optional tag that defaults to empty, and
 * data-class equality compares all three.
 */
package app.banner.view

import app.descriptor.table.AdLoadResult
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Pairs a value with its [source] and an optional tag.
 */
data class TaggedValue<T>(val value: T, val source: AdLoadResult, val tag: String = "") {

    /**
     * Decodes four fragments on each call and joins them around value, source and tag.
     */
    override fun toString(): String =
        NativeStringDecoder.decodeString(byteArrayOf(), 222) + value + StringDecoder.decodeAndDecrypt(byteArrayOf(), 253) + source + NativeStringDecoder.decodeString(byteArrayOf(), 120) + tag + NativeStringDecoder.decodeString(byteArrayOf(), 173)
}
