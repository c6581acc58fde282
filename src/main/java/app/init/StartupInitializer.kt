/*
 * Sets up app services at startup, but only in debug mode: crash handling, activity and foreground
 * tracking, a load filter, and a stored boolean flag that drives DialogLauncher. The flag is read
 * from CacheStore in the background and applied on the main thread. While the flag is false, an
 * observer on FilterManager waits for a LOADED result, then writes true and enables
 * DialogLauncher. The filter decides each descriptor through AdTokenAlias checks. The other
 * SdkInitializer hooks do nothing.
 */
package app.init

import android.app.Application
import android.content.Context
import app.ads.api.ValueConsumer
import app.ads.impl.init.SdkInitializer
import app.ads.loader2.FilterManager
import app.banner.view.TaggedValue
import app.cache.monitor.AdTokenAlias
import app.cache.store2.CacheStore
import app.crashlog.CrashHandler
import app.crypt.strings.StringDecoder
import app.descriptor.table.AdLoadResult
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.dialog.DialogLauncher
import app.foreground.ForegroundTracker
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class StartupInitializer : SdkInitializer {

    override fun getPriority() = 0

    companion object {
        @JvmField
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 159)

        private fun resolveInitFlag(
            application: Application,
            descriptor: Descriptor
        ): Boolean {
            // Because || short-circuits, buildSignString runs only when readChannelFromAssets
            // returns false.
            val hasSignString = AdTokenAlias.readChannelFromAssets() || AdTokenAlias.buildSignString(application)
            val shouldProcess = AdTokenAlias.shouldForce()

            if (shouldProcess) {
                AdTokenAlias.setDebugLevel(1)
            }

            // For example, if both checks fail but shouldForce is true, the result is true and the
            // debug level has already been set to 1.
            return hasSignString || shouldProcess
        }
    }

    /**
     * Acts only on LOADED results and ignores every other source; the observer does not remove
     * itself after saving.
     */
    private val consentObserver = object : ValueConsumer<TaggedValue<TaskRequest>> {
        override fun accept(result: TaggedValue<TaskRequest>) {
            if (result.source == AdLoadResult.LOADED) {
                saveConsent(true)
            }
        }
    }

    private fun unregisterConsentObserver() {
        FilterManager.instance().unregisterCallback(consentObserver)
    }

    /**
     * Defaults to false when the key is absent, so a fresh install registers the observer.
     */
    fun loadConsent() {
        CacheStore.rx.getBooleanAsync(StringDecoder.decodeAndDecrypt(byteArrayOf(), 127), false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { isEnabled ->
                    Log2.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 79) + "$isEnabled")
                    DialogLauncher.setEnabled(isEnabled)
                    if (!isEnabled) {
                        FilterManager.instance().registerCallback(consentObserver)
                    }
                }
            )
    }

    /**
     * Writes the same key that loadConsent reads, and updates DialogLauncher only after the write
     * succeeds, on the main thread.
     */
    fun saveConsent(isEnabled: Boolean) {
        CacheStore.rx.putBooleanAsync(StringDecoder.decodeAndDecrypt(byteArrayOf(), 127), isEnabled)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { newEntity ->
                    Log2.wtf(NativeStringDecoder.decodeString(byteArrayOf(), 156) + "$isEnabled")
                    DialogLauncher.setEnabled(isEnabled)
                }
            )
    }

    override fun initOnCreate(application: Application) {}
    override fun initWithPriority(application: Application, priority: Int) {}
    override fun initDebug(application: Application, isDebug: Boolean) {
        // When not in debug mode, the method returns before anything is installed or registered.
        if (!isDebug) return

        CrashHandler.install()
        app.activitytracker.ActivityTracker.getInstance().register(application)
        app.lifecycle3.ForegroundTracker.instance.register(application)
        ForegroundTracker.getInstance().startObserving()

        FilterManager.instance().registerFilter { descriptor -> resolveInitFlag(application, descriptor) }

        loadConsent()

        // Runs right away, before loadConsent's async read completes, so it sees DialogLauncher's
        // state from before that read.
        if (!DialogLauncher.isEnabled()) {
            FilterManager.instance().registerCallback(consentObserver)
        }
    }

    override fun initSdk(application: Application) {}

    override fun initWithContext(
        application: Application,
        context: Context,
        isDebug: Boolean
    ) {
    }
}
