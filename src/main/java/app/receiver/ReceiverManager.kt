package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.receiver.action.ActionReceiver
import app.receiver.action.SettingsWatcher
import app.receiver.action.WhitelistActionReceiver
import app.receiver.listener.ReceiverListener
import app.screen.receiver.KeyguardScreenMonitor
import app.screen.receiver.ScreenEventHandler
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

class ReceiverManager {

    private val registered = AtomicBoolean(false)
    private val receiver = ManagerReceiver()
    private val listeners = CopyOnWriteArraySet<ReceiverListener>()
    private val dispatching = AtomicBoolean(false)
    private lateinit var registry: ReceiverRegistry
    private var lastEvent: ReceivedEvent? = null

    // Drops events that repeat the previous one; events arriving during a dispatch are ignored.
    private fun dispatch(event: ReceivedEvent) =
        if (dispatching.compareAndSet(false, true)) {
            if (lastEvent?.matches(event) == true) {
                Log2.fatalWithTag(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 214),
                    NativeStringDecoder.decode(byteArrayOf(), 108)
                )
                dispatching.set(false)
            } else {
                lastEvent = event
                try {
                    listeners.forEach { it.onReceive(event.connected, event.action) }
                } finally {
                    dispatching.set(false)
                }
            }
        } else Unit

    inner class ManagerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            Log2.fatalWithTag(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 37),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 46) + intent.action
            )
            registry.handle(intent)?.let { dispatch(it) }
        }
    }

    fun register(context: Context) {
        if (registered.compareAndSet(false, true)) {
            registry = ReceiverRegistry.Builder()
                .addHandler(WhitelistActionReceiver())
                .addHandler(SettingsWatcher())
                .addHandler(ActionReceiver())
                .addHandler(ScreenEventHandler())
                .addHandler(KeyguardScreenMonitor())
                .build()
            registry.registerReceiver(context, receiver)
        }
    }

    fun addListener(listener: ReceiverListener) {
        listeners.add(listener)
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReceiverManager() }
        private val AdRequest = StringDecoder.decodeAndDecrypt(byteArrayOf(), 170)

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }
}
