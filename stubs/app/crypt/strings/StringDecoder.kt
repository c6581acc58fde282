// Stand-in for the app's hidden-string decoder app.crypt.strings.StringDecoder
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
// A Kotlin object because app/shape/ui/ShapeFragment.kt calls decodeAndDecrypt with named arguments.
package app.crypt.strings

import standin.hiddenstring.OpaqueToken

object StringDecoder {

    @JvmStatic
    fun decodeAndDecrypt(encrypted: ByteArray, size: Int): String =
        OpaqueToken.of(StringDecoder::class.java, size, encrypted)

    @JvmStatic
    fun decode(encrypted: ByteArray, size: Int): String =
        OpaqueToken.of(StringDecoder::class.java, size, encrypted)

    @JvmStatic
    fun decryptString(encrypted: ByteArray, size: Int): String =
        OpaqueToken.of(StringDecoder::class.java, size, encrypted)

    @JvmStatic
    fun obtainRealString(encrypted: ByteArray, size: Int): String =
        OpaqueToken.of(StringDecoder::class.java, size, encrypted)

    fun decodeString(encrypted: ByteArray, size: Int): String =
        OpaqueToken.of(StringDecoder::class.java, size, encrypted)
}
