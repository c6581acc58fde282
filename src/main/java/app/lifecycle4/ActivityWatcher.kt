package app.lifecycle4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.api.AdMarker
import app.request.util.SyncManager
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class ActivityWatcher private constructor() : Application.ActivityLifecycleCallbacks {

    private var started = AtomicBoolean(false)

    /**
     * Returns whether a monitored Activity has reached the "resumed" state.
     * @return True if resumed, false otherwise.
     */
    val isStarted: Boolean
        get() = started.get()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        if (started.get()) return
        if (activity is AdMarker) {
            started.set(true)
            SyncManager.resumeSync()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    companion object {

        private val lazyInstance = lazy( ::ActivityWatcher)
        /**
         * The singleton instance of this class.
         * @return The singleton object.
         */
        @JvmStatic
        val instance: ActivityWatcher by lazyInstance

        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 83)
    }
}
