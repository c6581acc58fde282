/*
 * Sets up the app once from an AppInfo and then serves its values and lifecycle state to the rest
 * of the process. initialize runs a fixed sequence under a lock guarded by the initialized flag:
 * it stores the AppInfo, passes it to the identity and instance holders, registers connectivity
 * and activity callbacks, schedules periodic jobs, records a first-launch time and posts
 * initReady. prepareAsync does only the light part (storing the info and registering activity
 * callbacks) and parks a full initialize in pendingAction until runPending is called. The nested
 * ActivityTracker keeps counters of created, started and resumed activities, which callers read
 * through the ScreenState accessors.
 */
package app.cache.monitor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import app.ui.fragment2.ActivityTracker as ForegroundMonitor
import app.ads.impl.loader.filter.core.FilterManager
import app.descriptor.table.EntryTable
import app.banner.view.LabelBundle
import app.ads.impl.model.TaskWorker
import app.base.AppContext
import app.cache.store2.CacheStore
import app.cache.store2.KeyValueEntity
import app.cache.store2.PrefsStore
import app.lifecycle.data.SupportedActivity
import app.log.core.Log2
import app.binding.cache.ConnectivityMonitor
import app.binding.cache.ProcessNameReader
import app.cache.monitor.core.event.LaunchTracker
import app.state.gate.StateGate
import app.identity.holder.IdentityManager
import app.identity.impl.DeviceIdentityProvider
import app.cache.monitor.core.listener.StateListener
import app.reflect.Reflector
import app.prefs.RefreshManager
import app.factory.SyncViewModel
import app.cache.monitor.config.SettingsReader
import app.async.text.AppSettings
import app.async.text.DeviceProbe
import app.preload.worker.WorkScheduler
import app.sync.throttle.SyncJob
import app.sync.throttle.TimestampJob
import app.info.AppInfo
import app.info.InstanceHolder
import app.config.xml.ResourceReader
import app.config.RouteRegistry
import app.feature.common.service.event.RefreshProvider
import app.cache.monitor.route.snapshot.ConfigSnapshot
import app.cache.monitor.route.store.ConfigStore
import app.crypt.strings.codec.impl.StringDecoder
import com.qq.e.base.IInApp
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppManager {

    @JvmField val appContext: String = StringDecoder.decode(byteArrayOf(), 164)

    /**
     * Reads deviceInfo only on first access, so a call made before initialize swaps in the
     * caller's AppInfo keeps the default provider's name for the life of the process.
     */
    private val cachedAppName: String by lazy { deviceInfo.appName }

    /**
     * Cached on first access in the same way as cachedAppName, so a later swap of deviceInfo does
     * not change it.
     */
    private val cachedAppVersion: String by lazy { deviceInfo.appVersion }

    private val refreshManager: RefreshManager by lazy { RefreshManager }

    /**
     * Created on first use, and its init block subscribes to foreground changes at that moment.
     * The first touch comes from registerLifecycle, screenState or setTitleVisible.
     */
    private val activityTracker: ActivityTracker by lazy { ActivityTracker() }

    private val chargeStore = ChargeStore()

    /**
     * Starts false and is posted true near the end of initialize. postValue delivers later on the
     * main thread, so a read made right after initialize may still see false.
     */
    private val initReady = MutableLiveData<Boolean>(false)

    /**
     * Volatile so that isInitialized, called from any thread, sees the write made inside the lock.
     * Nothing resets it, so every initialize call after the first returns at the check.
     */
    @Volatile private var initialized = false
    // -1 until the channel suffix has been checked
    private var channelFlagCache = -1
    /**
     * Default provider used until initialize or prepareAsync replaces it. Every getter below reads
     * whichever instance is current at the time of the call.
     */
    private var deviceInfo: AppInfo = DeviceIdentityProvider()
    /**
     * Runs only if it was registered before initialize reaches its init call.
     */
    private var initializer: Initializer? = null
    // Full initialization prepared by prepareAsync and run by runPending
    private var pendingAction: Runnable? = null

    // ═════════════════ 公开方法 ═════════════════

    @JvmStatic
    fun start(context: Context, info: AppInfo) = initialize(context, info, "")

    /**
     * Resolves the Application before any state changes, so a context with no application context
     * throws without side effects. pendingAction is cleared before the lock, so a deferred setup
     * queued by prepareAsync is dropped as soon as any initialize call starts, including the one
     * runPending triggers. The check and the set of initialized happen together inside the lock,
     * so concurrent callers run the body at most once, and a later call with a different AppInfo
     * is ignored.
     */
    @JvmStatic
    fun initialize(context: Context, info: AppInfo, extra: String) {
        val app = (context.applicationContext
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 167))) as Application
        pendingAction = null

        synchronized(this) {
            if (initialized) return
            initialized = true

            // deviceInfo is replaced and given the Application before it is published to
            // InstanceHolder and IdentityManager, so those holders get an instance on which init
            // has already run.
            deviceInfo = info
            LaunchTracker.beforeInit()
            deviceInfo.init(app)

            InstanceHolder.trySet(deviceInfo)
            attachIdentityDelegate()
            LaunchTracker.afterIdentityReady()

            ConnectivityMonitor.register(context)
            getLogger().info(StringDecoder.decode(byteArrayOf(), 1) + queryPackageManager())

            // Runs the registered hook, if any, after identity and connectivity are in place.
            initializer?.init()
            StateGate.start()
            setupScheduling()
            // Calling this again after prepareAsync does not register the tracker twice, because
            // registerLifecycle removes it before adding it.
            registerLifecycle(app)
            // Starts an asynchronous read of the stored first-launch time, then writes extra as
            // the session value on this thread.
            syncStoredVersion(context, extra)
            // Uses postValue rather than setValue, so initialize can be called off the main
            // thread.
            initReady.postValue(true)
            IdentityManager.onReset()
            DeviceProbe.refreshIfStale()
            resetAll()
            RecordItem.load()
        }
    }

    /**
     * Swaps in info, publishes it to InstanceHolder and registers activity callbacks, then stores
     * the rest of setup as a Runnable. It does not check initialized, so calling it after
     * initialize still replaces deviceInfo while the stored Runnable then does nothing.
     */
    @JvmStatic
    fun prepareAsync(context: Context, info: AppInfo, extra: String) {
        val app = (context.applicationContext
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 62))) as Application

        getLogger().info(NativeStringDecoder.decode(byteArrayOf(), 89))
        synchronized(this) {
            deviceInfo = info
            InstanceHolder.trySet(deviceInfo)
            registerLifecycle(app)
            pendingAction = Runnable { initDeferred(app, info, extra) }
        }
    }

    /**
     * Logs and returns when nothing is queued. The queued Runnable calls initialize, which clears
     * pendingAction, so a second runPending finds nothing to run.
     */
    @JvmStatic
    fun runPending() {
        val action = pendingAction ?: run {
            getLogger().traceMessage(NativeStringDecoder.decode(byteArrayOf(), 77))
            return
        }
        getLogger().info(NativeStringDecoder.decode(byteArrayOf(), 227))
        action.run()
    }

    fun registerInitializer(initializer: Initializer) {
        this.initializer = initializer
    }

    @JvmStatic
    fun currentInfo(): AppInfo = deviceInfo

    // ═════════════════ 数据访问 ═════════════════

    fun getAppVersion(): String = cachedAppVersion
    fun getAppName(): String = cachedAppName
    fun getAppId(): String = deviceInfo.appId
    fun getPackageName(): String = deviceInfo.packageName
    fun getVersionCode(): Int = deviceInfo.versionCode
    fun getChannel(): String = deviceInfo.channel
    fun getUserAgent(): String = deviceInfo.userAgent
    fun getDeviceId(): String = deviceInfo.deviceId
    fun getUserToken(): String = deviceInfo.userToken
    fun getDeviceName(): String = deviceInfo.deviceName
    fun getOaid(): String = deviceInfo.oaid
    fun getStorageKeyA(): String = deviceInfo.storageKeyA
    fun getStorageKeyB(): String = deviceInfo.storageKeyB
    fun getRetryCount(): Int = deviceInfo.retryCount
    fun getAppInfo(): AppInfo = deviceInfo
    /**
     * Decodes the tag and looks up the logger on every call.
     */
    fun getLogger(): Log2.TagLogger = Log2.getTagLogger(NativeStringDecoder.decode(byteArrayOf(), 154))
    fun getInitializedState(): MutableLiveData<Boolean> = initReady
    /**
     * Exposes the tracker only through ScreenState, so callers see its counters and current
     * activity but not the lifecycle callbacks.
     */
    fun screenState(): ScreenState = activityTracker


    fun addStateListener(listener: StateListener) {
        chargeStore.register(listener)
    }

    fun removeStateListener(listener: StateListener) {
        chargeStore.unregister(listener)
    }

    /**
     * Does nothing when no activity has been resumed yet or when the last resumed one has been
     * collected, because the tracker holds it only weakly.
     */
    fun setTitleVisible(visible: Boolean) {
        activityTracker.activity?.let { chargeStore.applyTo(it, visible) }
    }

    /**
     * Reads the flag on every call, and a missing flag counts as false.
     */
    fun sendEventIfEnabled(eventName: String) {
        if (SettingsReader.getBoolean(StringDecoder.decode(byteArrayOf(), 81), false)) {
            EventBridge.showMessage(eventName)
        }
    }

    fun isInitialized(): Boolean = initialized

    fun getCurrentProcessSuffix(): String =
        ProcessNameReader.getProcessSuffix(ProcessNameReader.currentProcessName)

    private fun attachIdentityDelegate() {
        IdentityManager.setDelegate(deviceInfo)
    }

    /**
     * Removing the tracker before adding it keeps it registered once, even when both prepareAsync
     * and initialize call this. Without that, each callback would move the counters twice.
     */
    fun registerLifecycle(app: Application) {
        app.unregisterActivityLifecycleCallbacks(activityTracker)
        app.registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * Passes the Application as the context, and initialize takes applicationContext from it
     * again.
     */
    private fun initDeferred(
        application: Application,
        info: AppInfo,
        extra: String,
    ) = initialize(application, info, extra)

    /**
     * Each route is looked up by name, and the cast allows null, so a route that is not registered
     * is skipped.
     */
    private fun resetAll() {
        (RouteRegistry.navigate(NativeStringDecoder.decode(byteArrayOf(), 227)) as ConfigSnapshot?)?.reset()
        (RouteRegistry.navigate(NativeStringDecoder.decode(byteArrayOf(), 233)) as ConfigStore?)?.reset()
        (RouteRegistry.navigate(StringDecoder.decode(byteArrayOf(), 160)) as RefreshProvider?)?.refresh()
    }

    /**
     * TimestampJob is scheduled with 60 000 ms and SyncJob with 30 000 ms plus a network
     * constraint. LaunchTracker is notified only after both jobs are handed to TaskWorker.
     */
    private fun setupScheduling() {
        WorkScheduler.checkEligibility()
        SyncViewModel.getInstance().currentResultData
        TaskWorker.schedule(TimestampJob::class.java, TimeUnit.SECONDS.toMillis(60))
        TaskWorker.scheduleWithConstraints(
            SyncJob::class.java,
            TimeUnit.SECONDS.toMillis(30),
        ) { builder -> configureConstraints(builder) }
        LaunchTracker.afterScheduling()
    }

    /**
     * With NetworkType.CONNECTED, WorkManager runs SyncJob only while a network connection is
     * available.
     */
    private fun configureConstraints(builder: Constraints.Builder) {
        builder.setRequiredNetworkType(NetworkType.CONNECTED)
    }

    fun reserved() {}

    /**
     * Starts two child coroutines that run in parallel on the IO dispatcher. The parent joins
     * both, but the caller is neither blocked nor notified when they finish.
     */
    fun launchBackgroundWork() {
        GlobalScope.launch {
            val refreshJob = launch {
                withContext(Dispatchers.IO) { SyncViewModel.getInstance().refreshSession(true) }
            }
            val reportJob = launch {
                withContext(Dispatchers.IO) {
                    if (RecordItem.state.isEnabled) {
                        SyncJob.setRunCount(SyncJob.getRunCount() + 1)
                    }
                }
            }
            refreshJob.join()
            reportJob.join()
        }
    }

    /**
     * Calls a PackageManager method by reflection, with the package name as its only argument. A
     * non-String result falls back to one decoded value and any exception to another, so the
     * caller always gets a non-null string.
     */
    fun queryPackageManager(): String {
        val result: String = try {
            val value = Reflector.on(AppContext.application.packageManager)
                .call(NativeStringDecoder.decode(byteArrayOf(), 155), arrayOf<Any?>(getPackageName()))
                .get()
            (value as? String) ?: StringDecoder.decode(byteArrayOf(), 230)
        } catch (e: Exception) {
            NativeStringDecoder.decode(byteArrayOf(), 61)
        }
        return result
    }

    /**
     * Calls a static method on a class looked up by name, passing the Application as its Context
     * argument. It returns an empty string when the call throws or yields a non-String, and logs
     * the result at error level either way.
     */
    fun queryExternalValue(): String {
        var result = ""
        try {
            val value = Reflector.onClass(NativeStringDecoder.decode(byteArrayOf(), 178))
                .call(
                    NativeStringDecoder.decode(byteArrayOf(), 244),
                    arrayOf<Class<*>>(Context::class.java),
                    arrayOf<Any?>(AppContext.application),
                )
                .get()
            val text = value as? String
            if (text != null) {
                result = text
            }
        } catch (e: Exception) {
            Log2.e(StringDecoder.decode(byteArrayOf(), 214) + e.message)
        }
        Log2.e(NativeStringDecoder.decode(byteArrayOf(), 164) + result)
        return result
    }

    // ═════════════════ 内部实现 ═════════════════
    private fun versionKey(): String =
        CacheStore.buildKey(
            StringDecoder.decode(byteArrayOf(), 231),
            NativeStringDecoder.decode(byteArrayOf(), 234),
            StringDecoder.decode(byteArrayOf(), 145),
        )

    /**
     * Rebuilt from the same three parts on each call, so syncStoredVersion and getStoredSession
     * use the same key.
     */
    private fun sessionKey(): String =
        CacheStore.buildKey(
            StringDecoder.decode(byteArrayOf(), 214),
            StringDecoder.decode(byteArrayOf(), 178),
            NativeStringDecoder.decode(byteArrayOf(), 52),
        )

    /**
     * The read of the version key runs without blocking: the subscription handle is dropped and
     * the method returns before the read completes. The session value is written only when it
     * differs from extra, so repeated launches with the same extra do not rewrite it.
     */
    private fun syncStoredVersion(context: Context, extra: String) {
        val key = versionKey()
        CacheStore.rx.getLongAsync(key, -1L)
            .flatMapCompletable { stored -> checkPending(key, stored) }
            .subscribeBy(onComplete = { })

        val key2 = sessionKey()
        val sessionStore = PrefsStore
        if (sessionStore.getString(key2) != extra) {
            sessionStore.setString(key2, extra)
        }
    }

    /**
     * A stored value above 1000 counts as an existing record and is left alone. The default of -1,
     * or any value up to 1000, triggers a first-record write. For example, stored 5000 completes
     * at once; stored -1 fires LaunchTracker.onFirstRecord, writes now to PrefsStore on this
     * thread and then writes it to CacheStore with expiry asynchronously.
     */
    private fun checkPending(key: String, stored: Long): Completable =
        if (stored > 1000L) {
            getLogger().verboseMessage(
                StringDecoder.decode(byteArrayOf(), 44) + key +
                    StringDecoder.decode(byteArrayOf(), 27) + stored
            )
            Completable.complete()
        } else {
            val now = System.currentTimeMillis()
            getLogger().info(
                StringDecoder.decode(byteArrayOf(), 157) + key +
                    StringDecoder.decode(byteArrayOf(), 225) + now
            )
            LaunchTracker.onFirstRecord()
            PrefsStore.setLong(key, now)
            CacheStore.rx.putWithExpiryAsync(key, now)
                .flatMapCompletable { entity -> completeAndForget(entity) }
        }

    private fun completeAndForget(@Suppress("UNUSED_PARAMETER") entity: KeyValueEntity): Completable =
        Completable.complete()

    /**
     * Checks the suffix once and caches the result: 1 when the channel ends with the decoded
     * suffix, ignoring case, otherwise 0. The channel is read only on the first call, so swapping
     * deviceInfo later does not change the answer.
     */
    private fun channelFlag(): Int {
        if (channelFlagCache == -1) {
            channelFlagCache = if (getChannel().endsWith(StringDecoder.decode(byteArrayOf(), 233), ignoreCase = true)) 1 else 0
        }
        return channelFlagCache
    }

    /**
     * Reads the PrefsStore copy written by checkPending and gives 0 when it is absent, while
     * syncStoredVersion reads the same key with a default of -1.
     */
    fun getStoredVersion(): Long =
        PrefsStore.getLong(versionKey(), 0L)

    /**
     * Reads the CacheStore copy rather than the PrefsStore one, also with 0 as the default.
     */
    fun getCachedVersionSingle(): Single<Long> =
        CacheStore.rx.getLongAsync(versionKey(), 0L)

    fun isChannelFlagged(): Boolean =
        channelFlag() == 1

    /**
     * Returns false both when the LiveData holds false and when it holds no value yet.
     */
    fun isAgreed(): Boolean =
        isServiceAgreedLiveData().value == true

    fun isServiceAgreedLiveData(): LiveData<Boolean> =
        deviceInfo.stateLiveData

    fun getStoredSession(): String =
        PrefsStore.getString(sessionKey())

    fun resolve(key: String): String =
        deviceInfo.resolveValue(key)

    fun getBuiltInFilterPack(): EntryTable =
        FilterManager.getInstance().builtInEntryTable

    fun getBuiltInLabels(): LabelBundle =
        FilterManager.getInstance().builtInLabels

    /**
     * Logs the raw gate value, which may be null, and treats null as disabled.
     */
    fun isGateEnabled(): Boolean {
        val prefix = StringDecoder.decode(byteArrayOf(), 207)
        Log2.e(prefix + StateGate.stateLiveData().value.toString())
        val enabled = StateGate.stateLiveData().value == true
        Log2.e(NativeStringDecoder.decode(byteArrayOf(), 38) + enabled)
        return enabled
    }

    fun resolvedValue(): String =
        deviceInfo.resolveValue(StringDecoder.decode(byteArrayOf(), 184))

    fun resolvedAdId(): String =
        deviceInfo.resolveValue(NativeStringDecoder.decode(byteArrayOf(), 32))

    // ═════════════════ 内部类 ═════════════════

    interface Initializer { fun init() }

    /**
     * Counts activities at each lifecycle stage with atomic counters, raised and lowered in
     * matching callback pairs (created/destroyed, started/stopped, resumed/paused). It keeps only
     * a weak reference to the most recently resumed activity, so the tracker does not keep a
     * finished activity alive. The ScreenState properties read these counters under their own
     * names: screenWidth is the live SupportedActivity count, screenHeight and levelLiveData the
     * resumed count, and level the created count.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks, ScreenState {
        private var currentActivityRef: WeakReference<Activity>? = null
        private val createdCount = AtomicInteger()
        private val supportedCount = AtomicInteger()
        private val resumedCount = AtomicInteger()
        private val startedCount = AtomicInteger()
        private val levelLive = MutableLiveData<Int>()
        /**
         * Wall-clock milliseconds of the last pause, 0 until the first one, exposed as
         * elapsedTime.
         */
        private var pausedAt: Long = 0

        init {
            // Registered with observeForever, so it receives changes regardless of any lifecycle
            // owner. Only a true value sends the event.
            ForegroundMonitor.foregroundState.observeForever { fg ->
                if (fg) {
                    AppManager.sendEventIfEnabled(NativeStringDecoder.decode(byteArrayOf(), 226))
                }
            }
        }

        override val screenWidth: Int get() = supportedCount.get()
        override val screenHeight: Int get() = resumedCount.get()
        override val levelLiveData: androidx.lifecycle.LiveData<Int> get() = levelLive
        override val level: Int get() = createdCount.get()
        override val activity: Activity? get() = currentActivityRef?.get()
        /**
         * True while at least one activity is between onStart and onStop.
         */
        override val isActive: Boolean get() = startedCount.get() > 0
        override val elapsedTime: Long get() = pausedAt

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // When the resource lookup returns 1, FLAG_SECURE is set before the window is shown,
            // which blocks screenshots of it. Any other value leaves the window unchanged.
            if (ResourceReader.getInt(activity, StringDecoder.decode(byteArrayOf(), 97)) == 1) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            createdCount.incrementAndGet()

            // SupportedActivity instances get their own counter and raise the launch count. An
            // activity that is also IInApp raises it once more below, through a read followed by a
            // set.
            if (activity is SupportedActivity) {
                EventBridge.logEvent(
                    StringDecoder.decode(byteArrayOf(), 130),
                    mapOf(
                        StringDecoder.decode(byteArrayOf(), 172) to NativeStringDecoder.decode(byteArrayOf(), 153),
                    ),
                )
                supportedCount.incrementAndGet()
                AppSettings.INSTANCE.incrementLaunchCount()
            }

            AppManager.currentInfo().attachActivity(activity)
            val message = StringDecoder.decode(byteArrayOf(), 56) + createdCount.get()
            Log2.d(message)

            if (activity is IInApp) {
                AppSettings.INSTANCE.setLaunchCount(AppSettings.INSTANCE.getLaunchCount() + 1)
            }
            AppManager.sendEventIfEnabled(NativeStringDecoder.decode(byteArrayOf(), 177))
        }

        /**
         * The log line reads the counter after the decrement, so it reports how many activities
         * are still alive.
         */
        override fun onActivityDestroyed(activity: Activity) {
            createdCount.decrementAndGet()
            if (activity is SupportedActivity) {
                supportedCount.decrementAndGet()
            }
            val message = StringDecoder.decode(byteArrayOf(), 210) + createdCount.get()
            Log2.d(message)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount.incrementAndGet()
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount.decrementAndGet()
        }

        /**
         * Sets the decremented resumed count with setValue, which must run on the main thread,
         * where activity callbacks arrive.
         */
        override fun onActivityPaused(activity: Activity) {
            AppManager.currentInfo().detachActivity(activity)
            pausedAt = System.currentTimeMillis()
            levelLive.value = resumedCount.decrementAndGet()
        }

        /**
         * Replacing the weak reference on each resume makes activity the last resumed one. Pause
         * does not clear it, so it can still point to a paused activity.
         */
        override fun onActivityResumed(activity: Activity) {
            AppManager.currentInfo().onResumeActivity(activity)
            currentActivityRef = WeakReference(activity)
            levelLive.value = resumedCount.incrementAndGet()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
