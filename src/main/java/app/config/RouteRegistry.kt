package app.config

import app.crypt.strings.StringDecoder
import app.launch.bridge.LoaderConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.jni.strings.NativeStringDecoder

object RouteRegistry {

    @JvmField val configKey01: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 252)
    @JvmField val configKey02: String = NativeStringDecoder.decodeString(byteArrayOf(), 48)
    @JvmField val configKey03: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 210)

    @JvmField val configKey04: String = NativeStringDecoder.decodeString(byteArrayOf(), 36)
    @JvmField val configKey05: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 75)
    @JvmField val configKey06: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 1)

    @JvmField val configKey07: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 20)
    @JvmField val configKey08: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 146)

    @JvmField val configKey09: String = NativeStringDecoder.decodeString(byteArrayOf(), 5)
    @JvmField val configKey10: String = NativeStringDecoder.decodeString(byteArrayOf(), 132)

    @JvmField val configKey11: String = NativeStringDecoder.decodeString(byteArrayOf(), 215)
    @JvmField val configKey12: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 202)

    @JvmField val configKey13: String = NativeStringDecoder.decodeString(byteArrayOf(), 112)
    @JvmField val configKey14: String = NativeStringDecoder.decodeString(byteArrayOf(), 30)

    @JvmField val configKey15: String = NativeStringDecoder.decodeString(byteArrayOf(), 169)
    @JvmField val configKey16: String = NativeStringDecoder.decodeString(byteArrayOf(), 33)

    @JvmField val configKey17: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 220)
    @JvmField val configKey18: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 195)

    @JvmField val configKey19: String = NativeStringDecoder.decodeString(byteArrayOf(), 74)
    @JvmField val configKey20: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 18)
    @JvmField val configKey21: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 177)

    @JvmField val configKey22: String = NativeStringDecoder.decodeString(byteArrayOf(), 97)
    @JvmField val configKey23: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 255)

    @JvmField val configKey24: String = NativeStringDecoder.decodeString(byteArrayOf(), 135)
    @JvmField val configKey25: String = NativeStringDecoder.decodeString(byteArrayOf(), 37)

    @JvmField val configKey26: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 228)
    @JvmField val configKey27: String = NativeStringDecoder.decodeString(byteArrayOf(), 173)

    @JvmField val configKey28: String = NativeStringDecoder.decodeString(byteArrayOf(), 32)
    @JvmField val configKey29: String = NativeStringDecoder.decodeString(byteArrayOf(), 195)
    @JvmField val configKey30: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 33)

    fun joinPaths(vararg parts: String?): String {
        if (parts.isEmpty()) return ""
        val sb = StringBuilder()
        for (part in parts) {
            if (part.isNullOrEmpty()) continue
            if (part.endsWith(NativeStringDecoder.decodeString(byteArrayOf(), 83)) && part.length > 1) {
                sb.append(part.subSequence(0, part.length - 1))
            } else {
                sb.append(part)
            }
        }
        return sb.toString()
    }

    private val mapHolder: MutableMap<String, Any> by lazy { mutableMapOf() }

    fun getStore(): MutableMap<String, Any> = mapHolder

    fun <T> getParam(key: String): T {
        return getStore()[key] as T
    }

    fun putParam(key: String, value: Any) {
        getStore()[key] = value
    }

    /** Registers the app's loader config, for those who look it up by its type. */
    fun register(config: LoaderConfig) = putParam(LoaderConfig::class.java.name, config)

    fun <T> navigate(path: String): T {
        val nav = ARouter.getInstance().build(path).navigation()
        return nav as T
    }
}
