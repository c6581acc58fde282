package app.launch.bridge

import app.crypt.strings.StringDecoder
import app.route.callback.StateCallback
import app.route.callback.StateListener
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

class LaunchManager {

    companion object Factory {
        @JvmField
        val TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 20)

        private val lazyInstance: Lazy<LaunchManager> = lazy { LaunchManager() }

        private fun getLazyValue(): LaunchManager = lazyInstance.value

        fun getInstance(): LaunchManager {
            return getLazyValue()
        }
    }

    var provider: DialogSpec? = null
    private var fallbackVersion: String = NativeStringDecoder.decodeString(byteArrayOf(), 4)

    var token: StateCallback? = null
        private set
    var session: StateListener? = null
        private set

    fun updateToken(callback: StateCallback) {
        token = callback
    }

    fun updateSession(listener: StateListener) {
        session = listener
    }

    fun getPrefetch(): Boolean = provider?.cacheEnabled ?: false
    fun getScreen(): Point2? = provider?.source
    fun getName(): String = provider?.nameProvider?.call() ?: fallbackVersion
    fun getTargetClass(): Class<*>? = provider?.classProvider?.call()
    fun getStrict(): Boolean = provider?.strict ?: false

    /** @deprecated Use [withParams] */
    @Deprecated(message = "use withParams")
    @Suppress("UNUSED_PARAMETER")
    fun isEnabled(enabled: Boolean): LaunchManager {
        Log2.w(StringDecoder.decodeAndDecrypt(byteArrayOf(), 168))
        return this
    }

    /** @deprecated Use [withParams] */
    @Deprecated(message = "use withParams")
    @Suppress("UNUSED_PARAMETER")
    fun withName(diagram: String): LaunchManager {
        Log2.w(NativeStringDecoder.decodeString(byteArrayOf(), 147))
        return this
    }

    /** @deprecated Use [withParams] */
    @Deprecated(message = "use withParams")
    @Suppress("UNUSED_PARAMETER")
    fun withScreen(glob: Point2): LaunchManager {
        Log2.w(StringDecoder.decodeAndDecrypt(byteArrayOf(), 139))
        return this
    }

    fun withParams(spec: DialogSpec): LaunchManager {
        provider = spec
        fallbackVersion = spec.nameProvider.call()
        return this
    }

    /** @deprecated Use [withParams] */
    @Deprecated(message = "use withParams")
    @Suppress("UNUSED_PARAMETER")
    fun withClass(targetClass: Class<*>): LaunchManager {
        Log2.w(NativeStringDecoder.decodeString(byteArrayOf(), 226))
        return this
    }
}
