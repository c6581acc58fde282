/*
 * Connects xlog-based logging to the SDK initializer lifecycle. initWithContext builds and starts
 * a LogPrinter and hands it to TreeLogger, but only when enable is true. initOnCreate records a
 * session entry through BlockLogger and then closes the xlog appender.
 */
package app.logging3

import android.app.Application
import android.content.Context
import app.ads.impl.init.AesUtil
import app.ads.impl.init.SdkInitializer
import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger
import app.logging4.TreeLogger
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import com.tencent.mars.xlog.Log

class LogInitializer : SdkInitializer {

    companion object {
        @JvmField
        val ENCODED_TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 13)
    }

    override fun initOnCreate(context: Application) {
        BlockLogger.logSession(SessionStore.instance, StringDecoder.decodeAndDecrypt(byteArrayOf(), 156), NativeStringDecoder.decodeString(byteArrayOf(), 209))

        // Closes the xlog appender that LogPrinter.start opens in configureXlog, after the session
        // line above has been passed to BlockLogger.
        Log.appenderClose()
    }

    override fun getPriority(): Int {
        // Priority is not fixed here; it is read from the shared AesUtil instance.
        return AesUtil.defaultInstance.getPriority()
    }

    override fun initWithContext(application: Application, context: Context, enable: Boolean) {
        // The xlog printer is only installed when the flag is set
        if (!enable) {
            return
        }

        val printer = LogPrinter()
        printer.start()
        // start runs first, so xlog is configured and its appender is open before TreeLogger
        // receives the printer.
        TreeLogger.instance.resetValue(printer)
    }

    /**
     * These hooks do no work for this initializer.
     */
    override fun initDebug(application: Application, enable: Boolean) {}
    override fun initWithPriority(application: Application, priority: Int) {}
    override fun initSdk(application: Application) {}

}
