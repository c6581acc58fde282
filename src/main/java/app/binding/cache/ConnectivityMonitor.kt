/*
 * Keeps a connected flag up to date from a broadcast receiver, and readers poll that flag through
 * isConnected. The flag starts false and can only change after register has been called with a
 * Context. Each received intent sets the flag from its integer extras. The flag is volatile
 * because the receiver writes it and other threads may read it.
 */
package app.binding.cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

object ConnectivityMonitor {

    @Volatile
    private var connected = false

    private val logger = Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(), 50))

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val eventType = intent.getIntExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 45), -1)
            when (eventType) {
                // Only event types 2 and 5 read the network type. For example, network type 2 sets
                // connected to true, while network type 1 logs roaming as true but still sets
                // connected to false.
                2, 5 -> {
                    val networkType = intent.getIntExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 22), -1)
                    val active = networkType == 2
                    val roaming = networkType == 1

                    logger.wtfMessage(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 38),
                        NativeStringDecoder.decodeString(byteArrayOf(), 141) + active + NativeStringDecoder.decodeString(byteArrayOf(), 192) + roaming
                    )

                    connected = active
                }

                else -> {
                    logger.wtfMessage(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 97),
                        NativeStringDecoder.decodeString(byteArrayOf(), 93)
                    )
                    connected  = false
                }

            }
        }
    }

    fun register(context: Context) {
        val filter = IntentFilter(NativeStringDecoder.decodeString(byteArrayOf(), 222))
        // A failed registration is swallowed, so the receiver never runs and the flag keeps its
        // current value.
        runCatching {
            context.registerReceiver(receiver, filter)
        }
    }

    val isConnected get() = connected
}
