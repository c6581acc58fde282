/*
 * Decides when to show a splash ad as the app comes back to the foreground. register subscribes to
 * the foreground signal from ActivityTracker and to activity lifecycle callbacks, and those
 * callbacks keep soft references to the latest started, resumed and stopped activities. Going to
 * the background stamps the time and preloads through LinkOpener. Coming back runs the resumed
 * activity through a chain of gates (enabled flag, marker interfaces, excluded activity classes, a
 * ten-second minimum interval), and only then does loadAndShowSplash show the cached ad, or just
 * preload it if nothing is cached. register must be called first, or the reference fields stay
 * null and every foreground check fails.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.activitytracker.ActivityTracker
import app.cache.monitor.EventBridge
import app.crashlog.AppLogger
import app.crypt.strings.StringDecoder
import app.descriptor.table.AdLoadResult
import app.dialog.LinkOpener
import com.jni.strings.NativeStringDecoder
import com.app.deeplink.DeepLinkActivity
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import com.qq.e.base.IStart
import com.talrevo.LoadingActivity
import java.lang.ref.SoftReference

class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Set only in prepareSplashOnBackground, so it holds the time the app last went to the
     * background. Its starting value of 0 makes the first interval check pass, because the elapsed
     * time then equals the current epoch milliseconds.
     */
    private var lastAdShownTime: Long = 0
    /**
     * Soft references keep the tracker from holding activities alive; onActivityDestroyed clears
     * whichever of the three still points at a destroyed activity.
     */
    private var resumedActivity: SoftReference<Activity>? = null
    private var startedActivity: SoftReference<Activity>? = null
    private var stoppedActivity: SoftReference<Activity>? = null
    /**
     * Checked by both the background path and the foreground path, so turning it off stops both
     * the timestamp and the show.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun register(application: Application) {
        // The listener passes this tracker into the companion's onForegroundChanged: true takes
        // the show path and false the background-preparation path.
        ActivityTracker.getInstance().getForeground().observeForever { isForeground: Boolean ->
            onForegroundChanged(
                this,
                isForeground
            )
        }
        // These callbacks are the only writers of the started, resumed and stopped references that
        // the foreground and background paths read.
        application.registerActivityLifecycleCallbacks(this)
    }

    fun showSplashFor(activity: FragmentActivity) {
        loadAndShowSplash(
            activity,
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                161
            )
        )
    }

    fun loadAndShowSplash(activity: FragmentActivity, adCode: String) {
        AppLogger.instance.logDebug(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 223),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 166) + adCode
        )
        // With nothing cached, this call only starts a preload and returns, so the ad can show on
        // a later foreground return once the cache is filled.
        if (!LinkOpener.isCached(adCode)) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 101),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 102)
            )
            LinkOpener.preload(adCode)
            return
        }

        // The load outcome goes to the companion's onAdLoadResult, which only maps SUCCESS and
        // FAILURE to messages.
        LinkOpener.openUrl(
            activity,
            adCode
        ) { result: AdLoadResult? ->
            onAdLoadResult(
                result
            )
        }
    }

    /**
     * Returns true only when every gate passed and showSplashFor was called; the result says
     * nothing about whether the ad loaded.
     */
    private fun showSplashOnCurrentActivity(): Boolean {
        val activeActivity: Activity? = startedActivity?.get()
        val currentActivity = resumedActivity?.get()
        if (currentActivity == null) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 193),
                NativeStringDecoder.decodeString(byteArrayOf(), 194)
            )
            return false
        }
        // A resumed activity that is not also the most recently started one is skipped.
        if (activeActivity != currentActivity) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 80),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 196)
            )
            return false
        }
        // showSplashFor needs a FragmentActivity, and this smart cast provides it.
        if (currentActivity !is FragmentActivity) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 234),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 106)
            )
            return false
        }
        if (!canShowSplash(currentActivity)) {
            AppLogger.instance.logDebug(
                    NativeStringDecoder.decodeString(byteArrayOf(), 37),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 250)
            )
            return false
        }
        showSplashFor(currentActivity)
        return true
    }

    // Called when the app goes to the background: records the time and preloads the splash ad.
    private fun prepareSplashOnBackground(): Boolean {
        // Returning early leaves lastAdShownTime unchanged, so the interval keeps counting from
        // the previous background transition.
        if (!this.isEnabled()) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 160),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 64)
            )
            return false
        }
        // The most recently stopped activity stands for the screen being left. A cleared or
        // reclaimed reference gives null, which fails the IBase check.
        val ac = stoppedActivity?.get()
        if (ac !is IBase) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 179),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 208)
            )
            return false
        }
        if (ac is IOutApp) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 135),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 191)
            )
            return false
        }
        // The timestamp is taken on going to the background, not when an ad shows, so
        // canShowSplash measures time spent away from the app.
        lastAdShownTime = System.currentTimeMillis()
        LinkOpener.preload(StringDecoder.decodeAndDecrypt(byteArrayOf(), 242))
        return true
    }

    private fun elapsedSinceLastAd(): Long {
        return (System.currentTimeMillis() - this.lastAdShownTime)
    }

    private fun minIntervalSeconds(): Long {
        return MIN_INTERVAL_SECONDS
    }

    /**
     * Gates run in a fixed order: enabled, LoadingActivity, IStart, IBase required, IOutApp,
     * DeepLinkActivity, then the interval. The first failing gate returns false.
     */
    private fun canShowSplash(activity: Activity): Boolean {
        val isStart = activity is IStart
        AppLogger.instance.logDebug(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 165),
            NativeStringDecoder.decodeString(byteArrayOf(), 108) + activity.javaClass.name + "," + isStart
        )
        if (!this.isEnabled()) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 174),
                NativeStringDecoder.decodeString(byteArrayOf(), 105)
            )
            return false
        }
        // This exclusion returns without logging, unlike the other gates.
        if (activity is LoadingActivity) {
            return false
        }
        if (isStart) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 44),
                NativeStringDecoder.decodeString(byteArrayOf(), 38)
            )
            return false
        }
        if (activity !is IBase) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 75),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 90)
            )
            return false
        }
        if (activity is IOutApp) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 212),
                NativeStringDecoder.decodeString(byteArrayOf(), 229)
            )
            return false
        }
        if (activity is DeepLinkActivity) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 158),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 134)
            )
            return false
        }
        val elapsed = this.elapsedSinceLastAd()
        val minIntervalS = this.minIntervalSeconds()
        // Example: going to the background at t=0 and returning at 7 s gives 7000 < 10*1000, so
        // the show is refused; returning at 12 s gives 12000, so it is allowed.
        if (elapsed >= minIntervalS * 1000) {
            return true
        }
        AppLogger.instance.logDebug(
            NativeStringDecoder.decodeString(byteArrayOf(), 184),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 46) + elapsed +
                    NativeStringDecoder.decodeString(byteArrayOf(), 202) + minIntervalS + "]"
        )
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Overwritten on every start, so only the latest started activity is compared with the
        // resumed one.
        startedActivity = SoftReference<Activity>(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.resumedActivity = SoftReference<Activity>(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Read only when the app goes to the background, to decide whether the screen being left
        // qualifies.
        stoppedActivity = SoftReference<Activity>(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Each reference is cleared only if it still points at the destroyed activity, so a newer
        // activity already tracked is kept.
        if (resumedActivity?.get() == activity) {
            resumedActivity = null
        }
        if (stoppedActivity?.get() == activity) {
            stoppedActivity = null
        }
        if (startedActivity?.get() == activity) {
            startedActivity = null
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    companion object {
        private val lookupKey =
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                109
            )
        /**
         * A single shared tracker built lazily on first access; Kotlin's default lazy
         * initialisation is synchronised.
         */
        val instance: ForegroundTracker
            get() = instanceLazy.value
        private val instanceLazy: Lazy<ForegroundTracker> = lazy { ForegroundTracker() }
        /**
         * Kept in seconds; canShowSplash multiplies it by 1000 to compare it with elapsed
         * milliseconds.
         */
        private const val MIN_INTERVAL_SECONDS = 10L

        /**
         * Receives the tracker as a parameter because companion members have no instance of their
         * own; the boolean results of both paths are discarded.
         */
        private fun onForegroundChanged(self: ForegroundTracker, isForeground: Boolean) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    194
                ), StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    102
                ) + isForeground
            )
            if (isForeground) {
                self.showSplashOnCurrentActivity()
            } else {
                self.prepareSplashOnBackground()
            }
        }

        private fun onAdLoadResult(result: AdLoadResult?) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    160
                ), StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    99
                ) + result
            )
            // Null or any other result value falls into the empty branch and shows no message.
            when (result) {
                AdLoadResult.SUCCESS -> EventBridge.showMessage(
                    StringDecoder.decodeAndDecrypt(
                        byteArrayOf(),
                        80
                    )
                )

                AdLoadResult.FAILURE -> EventBridge.showMessage(
                    NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        180
                    )
                )

                else -> {}
            }
        }
    }
}
