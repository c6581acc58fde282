package app.startup.config

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.AppContext
import app.log.core.Log2
import app.build.flags.core.values.Tenets
import app.cache.monitor.AppManager
import app.cache.monitor.EventBridge
import app.cache.monitor.base.DefaultAppInfo
import app.crypt.strings.codec.impl.StringDecoder
import app.message.TaskExecutor
import app.init.lifecycle.Options
import app.init.lifecycle.SdkInitializer
import app.init.lifecycle.SdkManager
import app.startup.config.anim.state.AnimationState
import app.shell.DeviceInfo
import app.shell.ShellRunner
import app.optout.OptOutManager
import app.security.rootcheck.RootDetector
import app.activitytracker.AdaptState
import app.analytics3.AnalyticsBuilder
import app.startup.state.analytics.params.DialogSpec
import app.prefs.store.PrefsStore
import app.clock.sync.ClockManager
import com.jni.strings.NativeStringDecoder
import com.payment.RemoteConfig
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Singleton that starts the app's SDKs once per process and exposes the
 * remote-config driven enabled state as observable [LiveData].
 */
class SdkBootstrap private constructor() {
    private val initialized = AtomicBoolean(false)
    private val enabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Forwards the base-context attachment of [application] to [SdkInitializer].
     */
    fun attachContext(application: Application, context: Context) {
        SdkInitializer.attachBaseContext(application, context)
    }

    /**
     * Called from `Application.onCreate`. Notifies [SdkInitializer] of the
     * lifecycle event and starts all SDKs if the check fails and
     * initialization has not already occurred.
     *
     * @param application The application instance provided by the framework.
     */
    fun initApplication(application: Application) {
        SdkInitializer.onApplicationCreate(application)
        if (!RootDetector.isDeviceUnsafe(application, AppManager.getPackageName())) {
            if (!initialized.get()) {
                collectDeviceInfo()
                initSdks(application)
                initialized.set(true)
            }
        }
    }

    /**
     * Activity-level initialization hook. Starts SDKs if the check passes and
     * they are still uninitialized, then starts the remaining components.
     *
     * @param context An activity or application context.
     */
    fun init(context: Context) {
        if (RootDetector.isDeviceUnsafe(context, AppManager.getPackageName())) {
            if (!initialized.get()) {
                collectDeviceInfo()

                initSdks(context.applicationContext)
                initialized.set(true)
            }
        }
        AdaptState.getInstance()
            .start(DefaultAppInfo())
        AnimationState.getStateView().reset()
        OptOutManager.getInstance().observeSession()
    }

    /**
     * Returns a [LiveData] that emits the enabled state derived from the
     * stored flag and the remote config value.
     */
    val statusLiveData: LiveData<Boolean>
        get() = enabledLiveData

    // ---- Internal implementation ----
    private fun initSdks(context: Context) {
        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 152),
            NativeStringDecoder.decodeString(byteArrayOf(), 245),
        )
        SdkManager.getInstance()
            .setAutoStart(true)
        SdkInitializer.init(
            context,
            Options.Builder()
                .disableUnderline()
                .disableStrike()
                .disableItalic()
                .build(),
        )
        // Publish the stored flag right away only when it is off.
        if (!readConsentFlag()) {
            enabledLiveData.setValue(readConsentFlag())
        }
        SdkManager.getInstance()
            .addInitCallback { sdkType: Int -> postStartupTask(this, sdkType) }
        AdaptState.getInstance()
            .stateLiveData
            .postValue(true)
        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 127),
            NativeStringDecoder.decodeString(byteArrayOf(), 237),
        )
    }

    private fun readConsentFlag(): Boolean {
        return MMKV.defaultMMKV()
            .decodeBool(NativeStringDecoder.decodeString(byteArrayOf(), 102), true)
    }

    private fun saveConsentValue(value: Boolean) {
        MMKV.defaultMMKV()
            .encode(StringDecoder.decodeAndDecrypt(byteArrayOf(), 135), value)
    }

    /**
     * Populates analytics attributes and a stats listener with
     * on-device diagnostics. Called once before the SDKs start.
     */
    private fun collectDeviceInfo() {
        val item =
            mapOf(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 184) to AppManager.screenState().activity,
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 220) to Build.TYPE,
                NativeStringDecoder.decodeString(byteArrayOf(), 252) to DeviceInfo.systemVersion.toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 123) to DeviceInfo.buildDate.toString(),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 1) to DeviceInfo.primaryAbi.toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 3) to DeviceInfo.buildDate.toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 13) to Tenets.deviceModel.toString(),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 157) to
                    DeviceInfo.getFirstInstallTime(AppContext.application).toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 124) to ShellRunner.getOutput().toString(),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 186) to Locale.getDefault().language.toString(),
                NativeStringDecoder.decodeString(byteArrayOf(), 168) to TimeZone.getDefault().id.toString(),
            )
        AnalyticsBuilder.getInstance().putAllParams(item)
        AnalyticsBuilder.getInstance().setListener(DeviceStatsProvider())
    }

    /**
     * Resolves [s] through [RemoteConfig.decodeString].
     */
    fun decodeString(s: String): String {
        val decodeString = RemoteConfig.getConfigValue(s)
        return decodeString
    }

    /**
     * Resolves [s] through [RemoteConfig.decodeRaw].
     */
    fun decodeRaw(s: String): String {
        val decodeRaw = RemoteConfig.getNativeValue(s)
        return decodeRaw
    }

    /**
     * Provides a set of key-value stats collected from preferences, the
     * clock sample and the wallpaper service.
     */
    class DeviceStatsProvider : DialogSpec {
        override val stats: Map<String, String>
            get() {
                val dc = ClockManager.getInstance().getLocalSample()
                val wallpaperInfo =
                    WallpaperManager.getInstance(AppContext.application).wallpaperInfo
                // Whether the active live wallpaper belongs to this app.
                val isOwnWallpaper = wallpaperInfo?.packageName == AppContext.application.packageName
                val wallpaperValue =
                    if (isOwnWallpaper) {
                        NativeStringDecoder.decodeString(byteArrayOf(-79), 12)
                    } else {
                        NativeStringDecoder.decodeString(byteArrayOf(-96), 178)
                    }
                return mapOf(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 101) to
                        (MMKV.defaultMMKV().decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 251)) > 1000L).toString(),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 108) to (dc?.wallClockAtSync ?: 0L).toString(),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 193) to wallpaperValue,
                    NativeStringDecoder.decodeString(byteArrayOf(), 129) to PrefsStore.getInstance()
                        .getLong(NativeStringDecoder.decodeString(byteArrayOf(), 130), 0L)
                        .toString(),
                )
            }
    }

    companion object {
        @JvmStatic
        val instance: SdkBootstrap
            /** Lazily created process-wide instance. */
            get() = INSTANCE.value

        private val INSTANCE: Lazy<SdkBootstrap> = lazy { SdkBootstrap() }

        @JvmField
        val keyName: String =
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 241)

        /** Schedules the remote-config report when the SDK callback reports type 1. */
        private fun postStartupTask(ref: SdkBootstrap, priority: Int) {
            if (priority == 1) {
                TaskExecutor.getInstance()
                    .postDelayed(Runnable { reportInitAsync(ref) }, 100)
            }
        }

        /**
         * Reads the remote config value, stores the derived flag, logs an event
         * when the flag is set and publishes the enabled state on the main thread.
         */
        private fun reportInitAsync(ref: SdkBootstrap) {
            val rawRegion =
                ref.decodeRaw(StringDecoder.decodeAndDecrypt(byteArrayOf(), 246))
            MainScope().launch {
                Log2.fatalWithTag(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 115),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 57) + rawRegion,
                )
                ref.saveConsentValue(rawRegion == StringDecoder.decodeAndDecrypt(byteArrayOf(), 35))
                if (ref.readConsentFlag()) {
                    EventBridge.logEvent(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 224),
                        mapOf(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 36) to
                                AppManager.screenState().activity.toString(),
                            NativeStringDecoder.decodeString(byteArrayOf(), 249) to
                                StringDecoder.decodeAndDecrypt(byteArrayOf(), 83),
                        ),
                    )
                }
                val version = rawRegion == StringDecoder.decodeAndDecrypt(byteArrayOf(), 202)
                ref.enabledLiveData.setValue(version)
            }
        }
    }
}
