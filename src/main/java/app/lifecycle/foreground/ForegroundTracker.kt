/*
 * Tracks Activity lifecycle callbacks to know whether the app is in the background, and can finish
 * the activities it has recorded. Created activities are kept in a map with weak keys and dropped
 * when they are destroyed; closeActivities walks that map. A counter goes up on each start and
 * down on each stop. When it drops to zero the app is marked as in the background, and the next
 * resume marks it as in the foreground again. Nothing is tracked until registerCallbacks is called
 * on the singleton.
 */
package app.lifecycle.foreground

import app.config.feature.gate.FeatureGate
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import java.util.WeakHashMap

/**
 * 应用前后台生命周期追踪器
 *
 * 通过追踪 Activity 的 onStart/onStop 判断应用是否在后台，
 * 并可按需关闭当前记录的所有 Activity。
 */
class ForegroundTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /** 应用当前是否在后台 */
    var isInBackground = false

    /** 已 onStart 且尚未 onStop 的 Activity 数量 */
    private var startedCount = 0

    /** 标记此功能是否开启 */
    @Volatile var isEnabled = true

    // 以弱引用持有 Activity 作为键，避免内存泄漏
    private val activityNames = WeakHashMap<Activity, String>(16)

    /** 是否处于主进程（延迟初始化） */
    private val mainProcessLazy = lazy { FeatureGate.isMainProcess() }

    /** 当前 Activity 是否可被关闭 */
    private fun isCloseable(activity: Activity): Boolean =
        if (activity is IBase) activity is IOutApp else true

    /**
     * 关闭当前所有 Activity
     *
     * @param force 是否强制关闭所有 Activity，不检查可关闭性
     */
    fun closeActivities(force: Boolean = false) {
        // This is a live view of the map's keys, so its size can shrink as the garbage collector
        // clears activities that are no longer used.
        val snapshot = activityNames.keys
        Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 234))
            .debugMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 103) + snapshot.size)

        if (snapshot.isEmpty()) return

        // Loops over a copy, so entries removed during the loop (by onActivityDestroyed or by
        // cleared weak keys) don't disturb it.
        for (activity in snapshot.toList()) {
            // With force false, an activity that is not an IBase can be closed, and an IBase one
            // can be closed only if it is also an IOutApp.
            val canClose = force || isCloseable(activity)
            if (canClose) {
                Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 141))
                    .info(StringDecoder.decodeAndDecrypt(byteArrayOf(), 82) + activity::class.java.name)
                activity.finish()
                // Passing zero for both animations removes the exit transition.
                activity.overridePendingTransition(0, 0)
            }
        }

        // Blocks the calling thread for up to 500 ms; an interrupt is ignored and just ends the
        // wait early.
        if (FeatureGate.shouldDelayAfterFinish()) {
            Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(), 152))
                .debugMessage(NativeStringDecoder.decodeString(byteArrayOf(), 50))
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                // 忽略中断异常
            }
        }
    }

    /**
     * 注册 Activity 生命周期回调
     */
    fun registerCallbacks(application: Application) {
        // Unregistering first means repeated calls leave exactly one registration.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 取消注册 Activity 生命周期回调
     */
    fun unregisterCallbacks(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    /** 是否处于主进程 */
    val isMainProcess: Boolean get() = mainProcessLazy.value

    // =========================================================================
    // Activity 生命周期回调
    // =========================================================================

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityNames[activity] = activity::class.java.simpleName
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (isInBackground) {
            isInBackground = false
            // 应用回到前台
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // For example, with A and B started the count is 2; stopping A gives 1, and stopping B
        // gives 0, which marks the app as in the background.
        startedCount--
        if (!isInBackground && startedCount == 0) {
            isInBackground = true
            onEnterBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    /** 应用进入后台时的处理 */
    private fun onEnterBackground() {
    }

    companion object {
        @JvmField
        val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 131)

        /**
         * The lazy default is synchronized, so one tracker exists per process.
         */
        private val instanceLazy = lazy { ForegroundTracker() }

        @JvmStatic
        val instance: ForegroundTracker get() = instanceLazy.value
    }
}
