package app.taskqueue

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs an action on the main thread after a delay, unless cancelled first or the [host] is destroyed. */
class DelayedTask(private val host: Any) {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMillis: Long, action: () -> Unit): Handle {
        val handle = Handle(action)
        handler.postDelayed(handle, delayMillis)
        (host as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                handle.cancel()
            }
        })
        return handle
    }

    inner class Handle(private val action: () -> Unit) : Runnable {
        override fun run() = action()

        fun cancel() {
            handler.removeCallbacks(this)
        }
    }
}
