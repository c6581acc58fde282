package app.lifecycle.foreground

import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import app.activitytracker.AdaptState
import app.analytics3.AnalyticsProxy
import app.base.AppComponent
import app.core.AppCore
import app.binding.cache.ProcessNameReader
import app.cache.monitor.AppManager
import app.cache.monitor.ExternalCacheFlag
import app.cache.monitor.ProcessChecker
import app.config.ConfigSnapshot
import app.launch.bridge.LoaderConfig
import app.config.RouteRegistry
import app.crypt.strings.StringDecoder
import app.error.ErrorListener
import app.error.ErrorListenerRegistry
import app.feature.hooks.FeatureFlags
import app.feature.hooks.IntentHandler
import app.feature.hooks.ProviderFactory
import app.info.AppInfo
import app.log.core.Log2
import app.binding.network.HttpServiceFactory
import app.prefs.store.PrefsHelper
import app.tracker.session.SessionTagger
import app.util.livedata.LiveDataLauncher
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import com.tencent.mmkv.MMKV

/**
 * Base application startup: runs the init phases of the app shell and logs how long each one takes.
 */
abstract class BaseAppStartup(application: Application) : AppComponent(application), ProviderFactory {

    open var privacyAgreed = false

    open val processSuffix: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 70)
    open var errorMessage = ""

    override fun onPreInit() {
        RouteRegistry.register(getLoaderConfig())
    }

    override fun onInit() {
        if (ProcessNameReader.isForeignProcess(appContext, ProcessNameReader.currentProcessName)) return
        if (errorMessage.isEmpty()) {
            errorMessage = appContext.getString(R.string.tbf)
        }
        if (errorMessage.isEmpty()) {
            errorMessage = StringDecoder.decodeAndDecrypt(byteArrayOf(), 115)
        }
        val leakMark = StringDecoder.decodeAndDecrypt(byteArrayOf(), 100)
        val triageStart = System.currentTimeMillis()
        val storedMarker: String = AppManager.getStoredSession()
        if (storedMarker != errorMessage) {
            Log2.wtf(
                NativeStringDecoder.decode(byteArrayOf(), 236) + storedMarker +
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 12) + errorMessage
            )
            appContext.getSharedPreferences(StringDecoder.decodeAndDecrypt(byteArrayOf(), 145), Context.MODE_PRIVATE)
                .edit()
                .putString(NativeStringDecoder.decode(byteArrayOf(), 138), "")
                .putInt(StringDecoder.decodeAndDecrypt(byteArrayOf(), 254), 0).clear().apply()
        }
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 149),
            "[" +
                    leakMark +
                    NativeStringDecoder.decode(byteArrayOf(), 156) +
                    (System.currentTimeMillis() - triageStart) +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 43),
        )
        val routeMark = NativeStringDecoder.decode(byteArrayOf(), 85)
        val routeStart = System.currentTimeMillis()
        AppCore.init(appContext)
        Log2.logFormatted(
            NativeStringDecoder.decode(byteArrayOf(), 128),
            "[" +
                    routeMark +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 255) +
                    (System.currentTimeMillis() - routeStart) +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 129),
        )
    }

    override fun onAttach() {
        super.onAttach()
        privacyAgreed = getLoaderConfig().isPrivacyAgreed()
        ExternalCacheFlag.apply {
            setProvider { this@BaseAppStartup.appContext }
            setInBackground(privacyAgreed)
            AdaptState.getInstance().isEnabled = isDebug()
        }
        SessionTagger.instance.setInstance(processSuffix)
        Log2.info(NativeStringDecoder.decode(byteArrayOf(), 112))
        ErrorListenerRegistry.register(ErrorReporter())
    }

    override fun attachBaseContext(base: Context) {
        val mark = NativeStringDecoder.decode(byteArrayOf(), 101)
        val beforeMs = System.currentTimeMillis()
        super.attachBaseContext(base)
        val elapsed = System.currentTimeMillis() - beforeMs
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 100),
            "[" + mark + StringDecoder.decodeAndDecrypt(byteArrayOf(), 47) + elapsed +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 238)
        )
    }

    override fun getFeatureFlags(): FeatureFlags = FeatureFlags.getEnabledFlags()

    override fun getIntentHandler(): IntentHandler = IntentHandler.DefaultIntentHandler()

    override fun getChannel(): String = AppManager.getChannel()

    override fun onProcessSuffix(suffix: String, isMainProcess: Boolean) {
        val inboundSuffix = suffix
        // Only set the WebView data directory suffix when it differs from the current process suffix.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P &&
            AppManager.getCurrentProcessSuffix() != inboundSuffix
        ) {
            WebView.setDataDirectorySuffix(inboundSuffix)
        }
        if (isMainProcess) {
            return
        }
        val label = StringDecoder.decodeAndDecrypt(byteArrayOf(), 113)
        val t0 = System.currentTimeMillis()
        if (ProcessChecker.current().isMainProcess) {
            AppManager.initialize(appContext, createTarget(), errorMessage)
        } else {
            AppManager.prepareAsync(appContext, createTarget(), errorMessage)
        }
        val insit = System.currentTimeMillis() - t0
        Log2.logFormatted(
            NativeStringDecoder.decode(byteArrayOf(), 84),
            "[" + label + StringDecoder.decodeAndDecrypt(byteArrayOf(), 249) + insit +
                    NativeStringDecoder.decode(byteArrayOf(), 150)
        )

        // 检查 MMKV 是否已初始化
        val isMMKVRealAvailable = MMKV.getRootDir()?.isNotEmpty() == true
        if (!isMMKVRealAvailable) {
            // MMKV 未初始化，在此初始化
            MMKV.initialize(appContext)
            Log2.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 33))
        } else {
            Log2.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 145))
        }

        HttpServiceFactory.init(appContext)
        HttpServiceFactory.debugEnabled = ExternalCacheFlag.isDebug()

        if (!isMainProcess) {
            val tod = KvStore
            if (tod.instance.storedTime < 1000L) {
                tod.instance.storedTime = System.currentTimeMillis()
            }
            RouteRegistry.navigate<Any?>(NativeStringDecoder.decode(byteArrayOf(), 114))
            val warmMark = NativeStringDecoder.decode(byteArrayOf(), 76)
            val warmStart = System.currentTimeMillis()
            AppManager.runPending()
            val warmCost = System.currentTimeMillis() - warmStart
            Log2.logFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 72),
                "[" + warmMark + StringDecoder.decodeAndDecrypt(byteArrayOf(), 11) + warmCost +
                        NativeStringDecoder.decode(byteArrayOf(), 198)
            )
        }

        ForegroundTracker.instance.registerCallbacks(appContext)

        LiveDataLauncher.launch {
            if (!PrefsHelper.getBoolean(StringDecoder.decodeAndDecrypt(byteArrayOf(), 239), false)) {
                AnalyticsProxy.instance()
                    .send(NativeStringDecoder.decode(byteArrayOf(), 41))
                PrefsHelper.putBoolean(NativeStringDecoder.decode(byteArrayOf(), 178), true)
            }
        }
    }

    abstract fun getLoaderConfig(): LoaderConfig

    abstract fun createTarget(): AppInfo

    override fun onCreate() {
        if (!ProcessNameReader.isForeignProcess(appContext, ProcessNameReader.currentProcessName)) {
            val snapshot =
                RouteRegistry.navigate<Any?>(StringDecoder.decodeAndDecrypt(byteArrayOf(), 237)) as ConfigSnapshot?
            if (snapshot == null) {
                bindHandler(createHandler())
            } else {
                snapshot.attach(this)
                getCurrentActivity = null
            }
        } else {
            bindHandler(createHandler())
        }
        try {
            WorkManager.initialize(
                appContext,
                Configuration.Builder()
                    .setTaskExecutor(SynchronousExecutor())
                    .build()
            )
        } catch (_: Exception) {
        }

        val storeAnchor = NativeStringDecoder.decode(byteArrayOf(), 236)
        val anchorStart = System.currentTimeMillis()
        super.onCreate()
        val anchorCost = System.currentTimeMillis() - anchorStart
        Log2.logFormatted(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 109),
            "[" + storeAnchor + StringDecoder.decodeAndDecrypt(byteArrayOf(), 237) + anchorCost +
                    NativeStringDecoder.decode(byteArrayOf(), 105)
        )
    }

    class ErrorReporter : ErrorListener {
        override fun e(message: String?, throwable: Exception) {
            Log2.trace(message ?: NativeStringDecoder.decode(byteArrayOf(), 166))
            Log2.error(throwable, StringDecoder.decodeAndDecrypt(byteArrayOf(), 134))
        }
    }

    companion object {
        @JvmField
        val LOG_TAG: String = NativeStringDecoder.decode(byteArrayOf(), 27)
    }
}
