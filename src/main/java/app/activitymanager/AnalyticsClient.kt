/*
 * Keeps process-wide app state in the companion object: an Activity stack that ActivityCallbacks
 * fills on create and empties on destroy, and a foreground LiveData that ForegroundObserver flips
 * on process ON_START and ON_STOP. init must run first, because it stores the Application,
 * registers both listeners and seeds the foreground value. requireApplication throws before init,
 * and isAppOnForeground relies on it. The other helpers read the stack top, finish activities by
 * class, add fragments over android.R.id.content, route paths through ARouter, hide the soft
 * keyboard, look up an int field by reflection and inspect running processes through
 * ActivityManager.
 */
package app.activitymanager

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.alibaba.android.arouter.launcher.ARouter
import com.jni.strings.NativeStringDecoder
import java.security.NoSuchAlgorithmException
import java.util.Stack

/**
 * Instances hold no state; everything lives in the companion and is shared with the two nested
 * listener classes, which write foregroundState and activityStack directly.
 */
class AnalyticsClient {

    companion object {

        // 调试模式标记
        private var debug = false

        // 全局 Application
        private lateinit var application: Application

        // 前后台状态
        private val foregroundState = MutableLiveData<Boolean>()

        // 对外暴露的只读前后台状态
        private val foreground: LiveData<Boolean> = foregroundState

        // 声明 activity 堆栈，遵循 lifo（last in first out）原则，用于对 activity 进行管理
        private val activityStack: Stack<Activity> = Stack()

        private val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 22)

        // 获取传入值对应的资源 id
        fun getResourceId(context: Context, defType: String, name: String): Int {
            // resId stays 0 when no nested class matches, the field is missing or any reflection
            // step throws, so callers must treat 0 as "not found".
            var resId = 0
            val pkg = context.packageName
            try {
                val cls: Class<*> = Class.forName(pkg + NativeStringDecoder.decodeString(byteArrayOf(), 62))
                val innerClasses = cls.classes
                var rClass: Class<*>? = null
                for (innerClass in innerClasses) {
                    // Each nested class name is split by a decoded pattern, and the second piece
                    // is compared with defType. A name yielding fewer than two pieces throws an
                    // index exception, which the catch turns into a 0 result.
                    val iterator = Regex(NativeStringDecoder.decodeString(byteArrayOf(), 13)).split(innerClass.name, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (iterator[1] == defType) {
                        rClass = innerClass
                        break
                    }
                }
                if (rClass != null) {
                    val rField = rClass.getField(name)
                    resId = rField.getInt(rClass)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return resId
        }

        // 判断 APP 是否在前台运行
        fun isAppOnForeground(context: Context): Boolean {
            // 获取 ActivityManager
            val activityManager = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 88)) as ActivityManager
            val packageName = requireApplication().packageName

            // runningAppProcesses can be null, and that case is reported as not in the foreground.
            val appProcesses = activityManager.runningAppProcesses ?: return false

            // Only an entry whose process name equals the package name and whose importance is
            // exactly IMPORTANCE_FOREGROUND counts. IMPORTANCE_VISIBLE does not, unlike in
            // isAppInBackground.
            appProcesses.forEach { appProcess ->
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
            return false
        }

        // 判断 APP 是否处在后台
        fun isAppInBackground(context: Context): Boolean {
            // 获取 ActivityManager
            val activityManager = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 164)) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            // Starts true, so finding no entry for the package means background. If several
            // entries match, the last one decides.
            var isInBackground = true
            for (appProcess in appProcesses) {
                if (appProcess.processName == context.packageName) {
                    // VISIBLE and FOREGROUND both mean "not in background". A merely visible app
                    // is therefore not background here, yet isAppOnForeground also returns false
                    // for it.
                    isInBackground = when(appProcess.importance) {
                        // 可视
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> false
                        // 前台
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> false
                        else -> true
                    }
                }
            }
            return isInBackground
        }

        /**
         * 判断当前进程名，并通过进程名判定是否为主进程
         *
         * @return 为主进程则返回 true
         */
        // 判断进程
        private fun isMainProcess(application: Application): Boolean {
            // 获取当前进程 ID
            val myPid = android.os.Process.myPid()
            // 获取 ActivityManager
            val activityManager = application.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 250)) as ActivityManager
            val runAppProcesses = activityManager.runningAppProcesses
            for (runAppProcess in runAppProcesses) {
                if (runAppProcess.pid == myPid) {
                    // The current pid's entry decides: the process counts as main only when its
                    // name equals the package name, and a missing entry gives false.
                    return application.packageName == runAppProcess.processName
                }
            }
            return false
        }

        /**
         * 结束指定类名的 Activity
         */
        fun finishActivities(activities: List<Class<*>>) {
            @Suppress("UNCHECKED_CAST")
            for (activity in activityStack.clone() as Stack<Activity>) {
                Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 145), StringDecoder.decodeAndDecrypt(byteArrayOf(), 40) + activity::class.java.name + "]")
                // isInstance also matches subclasses of a listed class, and find stops at the
                // first hit, so each activity is finished at most once.
                activities.find { it.isInstance(activity) }?.let {
                    Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 197), StringDecoder.decodeAndDecrypt(byteArrayOf(), 105))
                    activity.finish()
                }
            }
        }

        // 退出 APP
        fun exitApp() {
            // 触发垃圾回收
            Runtime.getRuntime().gc()
            // 退出虚拟机
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        fun addFragment(
            supportFragmentActivity: FragmentActivity,
            fragment: Fragment,
            argument: Bundle? = null,
            addToBackStack: Boolean = false
        ) {
            // 判断是否已经添加了 fragment
            if (supportFragmentActivity.supportFragmentManager.findFragmentByTag(fragment::class.java.simpleName) != null) {
                // The tag is the class simple name, also used when adding below. This allows at
                // most one fragment per simple name, and two classes with the same simple name in
                // different packages block each other.
                return
            }

            // setCustomAnimations takes enter, exit, popEnter and popExit in that order. So tvg
            // plays when the fragment is added and o50 when it is popped, and 0 means no
            // animation.
            with(supportFragmentActivity.supportFragmentManager.beginTransaction()) {
                // 动画
                setCustomAnimations(
                    // A value of 0 means no animation.
                    // enter
                    com.gallaren.treasure.R.anim.tvg, 0,
                    // exit
                    0, com.gallaren.treasure.R.anim.o50
                )
                // 传参
                argument?.let {
                    // Arguments are set before add and commit, so the fragment already has them
                    // when the manager creates it.
                    fragment.arguments = it
                }
                // 设置容器资源 ID
                add(android.R.id.content, fragment, fragment.javaClass.simpleName)
                // Only with a back-stack entry does Back remove the fragment and play the popExit
                // animation.
                if (addToBackStack) {
                    addToBackStack(null)
                }
                // commit is scheduled rather than run at once, and it throws IllegalStateException
                // if the activity has already saved its state.
                commit()
            }
        }

        fun navigateToFragment(
            supportFragmentActivity: FragmentActivity,
            path: String,
            arguments: Bundle? = null,
            addToBackStack: Boolean = true
        ) {
            try {
                // A route that does not resolve to a Fragment fails the cast. That is caught and
                // logged, and nothing is added. This method defaults addToBackStack to true,
                // unlike addFragment.
                val fragment = ARouter.getInstance().build(path).navigation() as Fragment
                addFragment(supportFragmentActivity, fragment, arguments, addToBackStack)
            } catch (exception: Exception) {
                Log2.errorFormatted(StringDecoder.decodeAndDecrypt(byteArrayOf(), 174), exception.message.toString())
            }
        }

        fun navigate(
            path: String,
            argument: Bundle? = null
        ) {
            // Unlike navigateToFragment, this call has no try/catch, so routing errors reach the
            // caller.
            ARouter.getInstance()
                .build(path)
                .with(argument)
                .navigation()
        }

        fun hideSoftInput(activity: Activity?) {
            // A null activity, or one with no focused view, leaves the keyboard untouched.
            activity ?: return
            activity.currentFocus?.apply {
                // The test is exact equality on softInputMode, which also carries adjust bits. A
                // mode combining SOFT_INPUT_STATE_HIDDEN with an adjust flag is not equal, so the
                // keyboard is still hidden.
                if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    (activity.getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 233)) as InputMethodManager).hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        fun startActivity(clazz: Class<*>) {
            // Does nothing when the stack is empty. NEW_TASK with CLEAR_TASK clears the current
            // task, so clazz becomes its only activity and the old ones leave the stack as they
            // are destroyed.
            getTopActivity()?.let {
                it.startActivity(Intent(
                    it,
                    clazz
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }

        // 判断是否为顶部 Activity
        fun isTopActivity(activity: Activity): Boolean {
            // Compares class names, not instances, so any instance of the same class on top also
            // returns true.
            getTopActivity()?.let {
                // 说明 activity 是 顶部 Activity
                if (activity::class.java.name == it::class.java.name) {
                    return true
                }
            }
            return false
        }

        // 获取当前堆栈中顶部 Activity
        fun getTopActivity(): Activity? =
            if (activityStack.isEmpty()) {
                null
            } else {
                // The top is the most recently created activity not yet destroyed. Order follows
                // creation, not resume, so an older activity brought back to the front is not
                // moved up.
                activityStack.lastElement()
            }

        // 判断栈中顶部 Activity 名字是否包含传入字符串
        fun isTopActivityNameContains(vararg names: String): Boolean {
            getTopActivity()?.let {
                // True when any given string is a substring of the top activity's fully qualified
                // class name. No arguments, or an empty stack, gives false.
                return names.filter { name ->
                    it::class.java.name.contains(name)
                }.isNotEmpty()
            }
            return false
        }

        fun init(isDebug: Boolean, application: Application) {
            // Stored first because isAppOnForeground below reads requireApplication.
            Companion.application = application
            debug = isDebug
            EnvironmentChecker.setForced(isDebug)

            application.apply {
                // 监听 activity 生命周期
                registerActivityLifecycleCallbacks(ActivityCallbacks())
                // 监听 APP 前后台状态
                ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
                // Seeds the value synchronously, which must happen on the main thread because it
                // uses LiveData.setValue. Activities created before this registration never enter
                // the stack.
                foregroundState.value = isAppOnForeground(this)
            }
        }

        @Throws(ClassNotFoundException::class, NoSuchAlgorithmException::class)
        fun checkEnvironment(): Boolean {
            return EnvironmentChecker.isPassed()
        }

        // 获取前后台状态 LiveData
        fun observeForeground(): LiveData<Boolean> = foreground

        // 获取 APP 的 application
        fun requireApplication(): Application = application

    }

    /**
     * 前后台状态监听
     */
    // 监听 APP 前后台状态
    class ForegroundObserver : LifecycleObserver {
        // activity 停止时调用该函数
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            // ProcessLifecycleOwner sends ON_STOP only after the last activity stops, with a short
            // delay, so a configuration change does not report a trip to the background.
            foregroundState.value = false
        }

        // 第一个 activity 显示时，调用该函数
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            // Sent when the first activity of the process starts, after the app was stopped or had
            // not yet started.
            foregroundState.value = true
        }
    }

    // 监听 activity 生命周期，并管理 activity
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        // Activity 的创建
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // 将每个 Activity 添加到 stack 进行管理
            activityStack.add(activity)
            // Each activity was pushed just above on creation, so the stack also holds paused and
            // stopped activities until they are destroyed.
            Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 44), "[" + activity::class.java.simpleName + StringDecoder.decodeAndDecrypt(byteArrayOf(), 24))
        }
        // Activity 的开始时
        override fun onActivityStarted(activity: Activity) {
            Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 59), "[" + activity::class.java.simpleName + NativeStringDecoder.decodeString(byteArrayOf(), 97))
        }
        // Activity 的继续时
        override fun onActivityResumed(activity: Activity) {
            Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 114), "[" + activity::class.java.simpleName + StringDecoder.decodeAndDecrypt(byteArrayOf(), 116))
        }
        // Activity 的暂停时
        override fun onActivityPaused(activity: Activity) {
            Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 231), "[" + activity::class.java.simpleName + StringDecoder.decodeAndDecrypt(byteArrayOf(), 145))
        }
        // Activity 的停止时
        override fun onActivityStopped(activity: Activity) {
            Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 196), "[" + activity::class.java.simpleName + StringDecoder.decodeAndDecrypt(byteArrayOf(), 164))
        }
        // Activity 的 SaveInstanceState 时
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 92), "[" + activity::class.java.simpleName + NativeStringDecoder.decodeString(byteArrayOf(), 52))
        }
        // Activity 的销毁时
        override fun onActivityDestroyed(activity: Activity) {
            // 将 Activity 从 activityStack 中移除
            activityStack.remove(activity)
            // remove deletes this activity from whatever position it holds, not only from the top,
            // keeping the stack limited to activities that are still alive.
            Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 151), "[" + activity::class.java.simpleName + NativeStringDecoder.decodeString(byteArrayOf(), 157))
        }
    }

}
