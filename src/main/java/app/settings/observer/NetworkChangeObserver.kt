/*
 * Forwards one system broadcast action to a single callback while a lifecycle owner is alive.
 * Constructing the observer attaches it to the owner's lifecycle. onCreate registers the receiver
 * on the application context for the decoded action, and onDestroy unregisters it. The receiver
 * checks the action again and calls the last listener set.
 */
package app.settings.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core2.getApplication
import com.jni.strings.NativeStringDecoder

class NetworkChangeObserver(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    private var listener: ChangeListener? = null

    fun setListener(listener: ChangeListener) {
        this.listener = listener
    }

    interface ChangeListener {
        fun onChange()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        getApplication().registerReceiver(
            receiver,
            IntentFilter(NativeStringDecoder.decodeString(byteArrayOf(), 232))
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering throws if the receiver is not registered, for example when onCreate never
        // ran, and that failure is ignored.
        try {
            getApplication().unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    232
                ) == intent?.action
            ) {
                listener?.onChange()
            }
        }
    }

    /**
     * This block comes after the receiver so that field is already set if addObserver calls
     * onCreate at once for an owner that is already created.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
