package app.menu2

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

data class MenuItem(
    val icon: Int,
    val title: String,
    val subtitle: String,
    val key: String,
){
    override fun toString(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 23) + icon +
            StringDecoder.decodeAndDecrypt(byteArrayOf(72, -31, -116, 127, -54, -124), 36) + title +
            StringDecoder.decodeAndDecrypt(byteArrayOf(-53, -33, -42, 42, -85, 93, -43, -63, -68, -77, -60), 237) + subtitle +
            NativeStringDecoder.decodeString(byteArrayOf(-1, 118, -72, 67, -71, 86, -76, -20, -86, -98, 63), 85) + key + ")"
    }
}
