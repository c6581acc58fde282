package app.logging4

import app.crypt.strings.codec.impl.StringDecoder
import app.ads.impl.LazyHolder
import app.network.util.ProcessNameResolver
import com.jni.strings.NativeStringDecoder

/** Where a log line goes: priority, tag, message and an optional throwable. */
interface TreeLogger {
    fun log(priority: Int, tag: String, message: String, t: Throwable?)

    companion object {
        @JvmStatic
        val instance: TreeLoggerImpl
            get() = TreeLoggerImpl.getInstance()

        @JvmStatic
        fun get(): TreeLoggerImpl = instance

        @JvmStatic
        fun current(): TreeLoggerImpl = instance
    }
}

/**
 * Puts the global tag prefix in front of every log tag and passes the call
 * on to the [TreeLogger] built by [create].
 */
class TreeLoggerImpl : LazyHolder<TreeLogger>(), TreeLogger {
    private var isLogEnabled: Boolean = false
    private var globalTagPrefix: String =
        StringDecoder.decodeAndDecrypt(byteArrayOf(), 180)

    fun getTagPrefix(): String {
        return globalTagPrefix
    }

    fun setLoggingEnabled(enabled: Boolean) {
        isLogEnabled = enabled
    }

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        getOrCreate().log(priority, realTag(tag), message, t)
    }

    // A tag holder that starts with the given tag and can be changed later
    fun tagged(tag: String): BlockLogger {
        return object : BlockLogger() {
            override var tag: String = tag
        }
    }

    companion object {
        private val sharedInstance: TreeLoggerImpl by lazy {
            TreeLoggerImpl()
        }

        @JvmField
        val defaultTag: String = NativeStringDecoder.decodeString(byteArrayOf(), 159)

        @JvmStatic
        fun getInstance(): TreeLoggerImpl = sharedInstance
    }

    // 每追加一次global tag, 原始tag均会被覆盖, 原因是只保留最后一次调用时定义的tag
    fun pushTag(tag: String) {
        val processName  = ProcessNameResolver.getCurrentProcessName()
        val processPrefix = ProcessNameResolver.getProcessSuffix(processName)
        // 全局tag + 进程名后缀 = 最终globaltag
        this.globalTagPrefix = if (processPrefix != null && processPrefix.isNotEmpty()) {
            tag + NativeStringDecoder.decodeString(byteArrayOf(), 7) + processPrefix
        } else {
            tag
        }
    }

    override fun create(): TreeLogger = DefaultLogcatLogger()

    // Global prefix, separator, then the tag passed to this log call
    private fun realTag(tag: String): String {
        return globalTagPrefix + NativeStringDecoder.decodeString(byteArrayOf(), 40) + tag
    }

    fun isLoggingEnabled(): Boolean {
        return isLogEnabled
    }
}
