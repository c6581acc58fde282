package app.cache.monitor.config

import android.net.ParseException
import androidx.collection.arrayMapOf
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.google.gson.JsonParseException
import count1.ApiException
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException

object ErrorMapper {
    @JvmField val DECODED_STRING_78 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 78)
    @JvmField val NATIVE_STRING_147 = NativeStringDecoder.decodeString(byteArrayOf(), 147)
    @JvmField val NATIVE_STRING_12 = NativeStringDecoder.decodeString(byteArrayOf(), 12)
    @JvmField val DECODED_STRING_142 = StringDecoder.decodeAndDecrypt(byteArrayOf(), 142)
    private val NATIVE_STRING_187 = NativeStringDecoder.decodeString(byteArrayOf(), 187)
    private val NATIVE_STRING_63 = NativeStringDecoder.decodeString(byteArrayOf(), 63)
    private val NATIVE_STRING_98 = NativeStringDecoder.decodeString(byteArrayOf(), 98)

    @JvmStatic
    fun codeOf(code: Int): Map<String, String> =
        arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 127) to code.toString())

    @JvmStatic
    fun messageOf(message: String): Map<String, String> =
        arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 191) to message)

    @JvmStatic
    fun toErrorMap(e: Throwable): Map<String, String> = when (e) {
        is ApiException -> { arrayMapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 19) to e.code.toString()) }
        is JsonParseException -> { arrayMapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 25) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 255)) }
        is JSONException -> { arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 181) to StringDecoder.decodeAndDecrypt(byteArrayOf(), 83)) }
        is ParseException -> { arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 149) to NativeStringDecoder.decodeString(byteArrayOf(), 125)) }
        is ConnectException -> { arrayMapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 96) to NativeStringDecoder.decodeString(byteArrayOf(), 129)) }
        is UnknownHostException -> { arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 201) to NativeStringDecoder.decodeString(byteArrayOf(), 231)) }
        is AdError2 -> { arrayMapOf(
            NativeStringDecoder.decodeString(byteArrayOf(), 201) to (StringDecoder.decodeAndDecrypt(byteArrayOf(), 238) + e.code)
            ) }
        else -> { arrayMapOf(NativeStringDecoder.decodeString(byteArrayOf(), 4) to NativeStringDecoder.decodeString(byteArrayOf(), 72)) }
    }
}
