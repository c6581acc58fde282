package app.download.view.downloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class ActionReceiver(context: Context) : BroadcastReceiver() {

    private val appContext: Context = context.applicationContext
    private val registered = AtomicBoolean(false)

    fun logger() = Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 226))

    fun register() {
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter().apply {
                addAction(NativeStringDecoder.decodeString(byteArrayOf(), 34))
                addAction(StringDecoder.decodeAndDecrypt(byteArrayOf(), 118))
            }
            appContext.registerReceiver(this, filter)
        }
    }

    fun unregister() {
        if (registered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        when (intent.action) {
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 107) -> {
                // Recognised, but nothing is done for this action
            }
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 79) -> {
                val id = intent.getLongExtra(NativeStringDecoder.decodeString(byteArrayOf(), 42), -1L)
                if (id > 0L) {
                    logger().verboseMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 113) + id)
                }
            }
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 34) -> {
                val id = intent.getLongExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 221), -1L)
                if (id > 0L) {
                    logger().fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 248) + id)
                    val helper = DownloadHelper
                    helper.notifyIfSuccessful(id, helper.queryStatus(id))
                }
            }
        }
    }
}
