/*
 * Bridges an Android Application's lifecycle callbacks to a plugin startup manager and to subclass
 * hooks, and builds the app's dependency provider. Every dispatch targets resolvedApplication(),
 * so setting overrideApplication redirects all of them at once. initialize() registers an activity
 * tracker, builds and installs the provider, then runs onPreInit, onInit and onCreateApp in that
 * order, and finally starts plugins. Each stage is timed and logged. onCreate installs the RxJava
 * error handler before plugins receive their create callback, and runs the process hook only
 * outside foreign processes.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads.impl.init.PluginRegistry
import app.binding.cache.ProcessNameReader
import app.crypt.strings.StringDecoder
import app.di.AppModule
import app.di.SchedulerHolder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

abstract class AppComponent(appContext: Application) {

    /**
     * Used by resolvedApplication() only when no override is set; isDebug() reads this field
     * directly, so it ignores the override.
     */
    var appContext: Application = appContext
    /**
     * Assigned only inside initialize(), and the provider module receives it there; reading it
     * earlier throws Kotlin's UninitializedPropertyAccessException.
     */
    private lateinit var foregroundState: ForegroundState
    /**
     * When non-null, every plugin dispatch and the lifecycle-callback registration use this
     * instead of appContext.
     */
    var overrideApplication: Application? = null

    /**
     * The trim level is forwarded unchanged to the startup manager.
     */
    open fun onTrimMemory(level: Int) {
        PluginRegistry.StartupManager.getInstance()
            .dispatchTrimMemory(this.resolvedApplication(), level)
    }

    /** The override application if one is set, otherwise the one given at construction. */
    fun resolvedApplication(): Application =
        this.overrideApplication ?: this.appContext

    /**
     * Same result as resolvedApplication().
     */
    fun getApplication(): Application = resolvedApplication()

    open fun attachBaseContext(base: Context) {
        // The subclass hook runs before plugins receive the attach callback, together with the
        // base context and metaKey().
        onAttach()
        PluginRegistry.StartupManager.getInstance().dispatchAttach(resolvedApplication(), base, metaKey())
    }

    open fun onTerminate() {
        PluginRegistry.StartupManager.getInstance().dispatchTerminate(resolvedApplication())
    }

    open fun onStart() {
        PluginRegistry.StartupManager.getInstance()
            .dispatchStart(this.resolvedApplication())
    }

    /**
     * Stages run in this order: tracker, provider, onPreInit, onInit, onCreateApp, plugins. The
     * provider is installed into AppContext before the hooks, so they can use it.
     */
    open fun initialize(context: Context?) {
        // Each step is timed and logged as "[<step><separator><elapsed ms><suffix>".
        val trackerStep = NativeStringDecoder.decode(byteArrayOf(), 97)
        // Each duration is a wall-clock difference; a start of 1000 and an end of 1042 logs 42.
        val trackerStart = System.currentTimeMillis()
        val tracker = ActivityTracker()
        // Registered before the module is built, so the foreground state counts every activity
        // created afterwards.
        resolvedApplication().registerActivityLifecycleCallbacks(tracker)
        foregroundState = ForegroundStateImpl(tracker)

        val schedule = SchedulerHolder.scheduler().schedule(
            module = AppModule(
                appComponent = this@AppComponent,
                foregroundState
            )
        )

        val appProvider = schedule.build()
        // Published globally before any subclass hook runs.
        AppContext.initAppProvider(appProvider)
        val trackerElapsed = System.currentTimeMillis() - trackerStart
        Log2.debug(
            NativeStringDecoder.decode(byteArrayOf(), 253),
            "[" + trackerStep +
                StringDecoder.decode(byteArrayOf(), 88) + trackerElapsed +
                StringDecoder.decode(byteArrayOf(), 114)
        )

        val postInitStep = StringDecoder.decode(byteArrayOf(), 140)
        val postInitStart = System.currentTimeMillis()
        onPreInit()
        val postInitElapsed = System.currentTimeMillis() - postInitStart
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 250),
            "[" + postInitStep +
                NativeStringDecoder.decode(byteArrayOf(), 223) + postInitElapsed +
                NativeStringDecoder.decode(byteArrayOf(), 84)
        )

        val lateInitStep = StringDecoder.decode(byteArrayOf(), 132)
        val lateInitStart = System.currentTimeMillis()
        onInit()
        val lateInitElapsed = System.currentTimeMillis() - lateInitStart
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 7),
            "[" + lateInitStep +
                StringDecoder.decode(byteArrayOf(), 22) + lateInitElapsed +
                StringDecoder.decode(byteArrayOf(), 234)
        )

        val createAppStep = StringDecoder.decode(byteArrayOf(), 102)
        val createAppStart = System.currentTimeMillis()
        onCreateApp()
        val createAppElapsed = System.currentTimeMillis() - createAppStart
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 161),
            "[" + createAppStep +
                NativeStringDecoder.decode(byteArrayOf(), 63) + createAppElapsed +
                NativeStringDecoder.decode(byteArrayOf(), 3)
        )

        // With a null context, plugin initialization and its log line are skipped entirely.
        if (context != null) {
            val pluginsStep = NativeStringDecoder.decode(byteArrayOf(), 62)
            val pluginsStart = System.currentTimeMillis()
            PluginRegistry.StartupManager.getInstance()
                .initPlugins(
                    application = resolvedApplication(),
                    context = context,
                    metaKey = metaKey()
                )
            val pluginsElapsed = System.currentTimeMillis() - pluginsStart
            Log2.debug(
                NativeStringDecoder.decode(byteArrayOf(), 94),
                "[" + pluginsStep +
                    StringDecoder.decode(byteArrayOf(), 17) + pluginsElapsed +
                    StringDecoder.decode(byteArrayOf(), 167)
            )
        }
    }

    /**
     * The outer timer spans the whole method, so its logged time includes the dispatch and
     * process-hook stages.
     */
    open fun onCreate() {
        val createStep = NativeStringDecoder.decode(byteArrayOf(), 169)
        val createStart = System.currentTimeMillis()
        val processName = ProcessNameReader.currentProcessName
        val isForeignProcess = ProcessNameReader.isForeignProcess(
            pContext = resolvedApplication(),
            processName = processName
        )

        // Set before dispatchCreate, so RxJava errors from plugin startup reach this handler.
        RxJavaPlugins.setErrorHandler(ErrorHandler())

        val dispatchStep = StringDecoder.decode(byteArrayOf(), 226)
        val dispatchStart = System.currentTimeMillis()
        PluginRegistry.StartupManager.getInstance()
            .dispatchCreate(resolvedApplication())
        val dispatchElapsed = System.currentTimeMillis() - dispatchStart
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 158),
            "[" + dispatchStep +
                NativeStringDecoder.decode(byteArrayOf(), 224) + dispatchElapsed +
                StringDecoder.decode(byteArrayOf(), 107)
        )

        // Inside this branch isForeignProcess is false, so onProcessSuffix always receives false
        // as its second argument.
        if (!isForeignProcess) {
            val processStep = StringDecoder.decode(byteArrayOf(), 13)
            val processStart = System.currentTimeMillis()
            onProcessSuffix(processName, isForeignProcess)
            val processElapsed = System.currentTimeMillis() - processStart
            Log2.debug(
                NativeStringDecoder.decode(byteArrayOf(), 243),
                "[" + processStep +
                    NativeStringDecoder.decode(byteArrayOf(), 27) + processElapsed +
                    NativeStringDecoder.decode(byteArrayOf(), 1)
            )
        }

        val createElapsed = System.currentTimeMillis() - createStart
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 155),
            "[" + createStep +
                NativeStringDecoder.decode(byteArrayOf(), 251) + createElapsed +
                NativeStringDecoder.decode(byteArrayOf(), 9)
        )
    }

    /**
     * Forwards straight to the startup manager, with no timing or logging.
     */
    open fun onLowMemory() {
        PluginRegistry.StartupManager.getInstance()
            .dispatchLowMemory(this.resolvedApplication())
    }

    /**
     * Default no-op; runs in initialize() right after the provider is installed.
     */
    open fun onPreInit() {}

    /**
     * Default no-op; runs after onPreInit and before onCreateApp.
     */
    open fun onInit() {}

    /**
     * Default no-op; runs at the start of attachBaseContext.
     */
    open fun onAttach() {}

    /** Whether the app is built debuggable. */
    open fun isDebug(): Boolean = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The main-thread handler the component posts to; a config snapshot may take its place. */
    var handler: Handler? = null
    var getCurrentActivity: (() -> Activity?)? = null

    /**
     * Returns a new main-looper handler on each call; it does not assign the handler field, which
     * bindHandler does.
     */
    open fun createHandler(): Handler = Handler(Looper.getMainLooper())

    fun bindHandler(handler: Handler) {
        this.handler = handler
    }

    /**
     * Called from initialize() after onInit, with the provider already available.
     */
    abstract fun onCreateApp()

    open fun onProcessSuffix(suffix: String, isMainProcess: Boolean) {}

    /**
     * Passed both to dispatchAttach and to initPlugins.
     */
    abstract fun metaKey(): String

    /**
     * Reads the tracker's counters live rather than storing them, so answers change as activities
     * come and go.
     */
    class ForegroundStateImpl(
        val tracker: ActivityTracker
    ) : ForegroundState {
        /**
         * True while at least one activity has been created and not yet destroyed.
         */
        override fun isReady(): Boolean = this.tracker.createdCount > 0

        override fun isForeground(): Boolean = this.tracker.resumedCount > 0
    }

    /**
     * Counts activities through lifecycle callbacks. For example, creating and resuming A gives
     * created 1 and resumed 1. Pausing A, then creating and resuming B, gives created 2 and
     * resumed 1.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        var resumedCount: Int = 0
        var createdCount: Int = 0
        /**
         * Stays 0 until a destroy drops createdCount to zero; it then holds that moment in epoch
         * milliseconds.
         */
        var lastDestroyedAt = 0L

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            this.createdCount++
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            this.resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            this.resumedCount--
        }

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            this.createdCount--
            if (this.createdCount == 0) {
                this.lastDestroyedAt = System.currentTimeMillis()
            }
        }
    }
}
