package app.feature.home.progress.store

import app.crypt.strings.codec.StringDecoder
import com.jni.strings.NativeStringDecoder

data class AdError2(
    var progress: Float = 0f,
    var enabled: Boolean = true,
    var timestamp: Long = 0,
    var count: Int = 0,
    var lastTime: Long = 0L
) {
    override fun toString(): String = "${NativeStringDecoder.decodeString(byteArrayOf(), 150)}$progress${StringDecoder.decodeAndDecrypt(byteArrayOf(), 76)}$enabled${NativeStringDecoder.decodeString(byteArrayOf(), 11)}$timestamp${StringDecoder.decodeAndDecrypt(byteArrayOf(), 19)}$count${NativeStringDecoder.decodeString(byteArrayOf(), 84)}$lastTime)"
}
