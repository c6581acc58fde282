package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.receiver.action.ActionHandler
import com.jni.strings.NativeStringDecoder

class ReceiverRegistry private constructor() {

    private val handlers = ArrayList<ActionHandler>()

    fun handle(intent: Intent) = intent.action?.let {
        handlers.firstOrNull { it2 -> it2.isTrustedAction(it) }?.parseIntent(intent)
    }

    fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        IntentFilter().apply {
            handlers.forEach { handler ->
                handler.registerActions(this)
                handler.register(context.applicationContext, receiver)
            }
            try {
                context.applicationContext.registerReceiver(receiver, this)
            } catch (exception: Exception) {
                Log2.errorFormatted(
                    NativeStringDecoder.decode(byteArrayOf(), 44),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 138) + exception.message
                )
            }
        }
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        handlers.forEach { handler -> handler.unregister(context) }
        try {
            context.unregisterReceiver(receiver)
        } catch (exception: Exception) {
            Log2.errorFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 58),
                NativeStringDecoder.decode(byteArrayOf(), 207) + exception.message
            )
        }
    }

    companion object {
        private val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 63)
    }

    class Builder {
        private val registry = ReceiverRegistry()
        fun build() = registry
        fun addHandler(handler: ActionHandler): Builder = apply {
            if (!registry.handlers.contains(handler)) registry.handlers.add(handler)
        }
    }
}
