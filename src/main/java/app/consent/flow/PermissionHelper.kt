/*
 * Drives a consent and ad-loading flow by handing out result callbacks and running retrying link
 * requests for a FragmentActivity. requestWithRetry keeps reopening a link after a fixed delay
 * until it succeeds or gets an unhandled result. loadResultCallback, permissionResultCallback,
 * settingsResultCallback and settingsFallbackCallback each build a lambda that turns a load
 * outcome or an activity result code into a Boolean for a ValueConsumer. check and
 * settingsFallbackCallback both go through requestPermission, which refreshes billing state, logs
 * an event and stores a preference flag before reporting.
 */
package app.consent.flow

import androidx.fragment.app.FragmentActivity
import app.dialog.LinkOpener
import app.ads.api.AdError2
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.descriptor.table.AdLoadResult
import app.ads.sdk.loader.core.result.status.LoadState
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.impl.StringDecoder
import app.cache.store2.PrefsStore
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PermissionHelper {

    /**
     * Shared by the link and load callbacks to log each result they get.
     */
    val logger = UrlTracker.getInstance("PermissionHelper")

    // Waits for the given delay, then shows the link dialog on the main thread and retries while it is not handled.
    fun requestWithRetry(
        activity: FragmentActivity,
        retryDelay: Long,
        resultConsumer: ValueConsumer<Boolean>,
        statusConsumer: ValueConsumer<Boolean>
    ) {
        // Each call makes its own IO scope, which nothing here cancels, so the delay runs apart
        // from the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            delay(retryDelay)
            // Switches to the main thread because the link dialog is UI work.
            MainScope().launch {
                LinkOpener.openUrl(activity, NativeStringDecoder.decodeString(byteArrayOf(), 102)) { result ->
                    logger.log(NativeStringDecoder.decodeString(byteArrayOf(), 224) + result)

                    // Results other than the three listed end the flow with no retry and no event.
                    when (result) {
                        AdLoadResult.OK -> {
                            EventBridge.logEvent(
                                NativeStringDecoder.decodeString(byteArrayOf(), 15),
                                mapOf(
                                    StringDecoder.decode(byteArrayOf(), 164) to
                                            NativeStringDecoder.decodeString(byteArrayOf(), 15)
                                )
                            )
                        }

                        // Re-entering waits the full delay again, with no cap on attempts; with a
                        // 2000 ms delay the second attempt opens about 4000 ms after the first
                        // call.
                        AdLoadResult.LINK_NOT_SUPPORTED -> {
                            requestWithRetry(activity, retryDelay, resultConsumer, statusConsumer)
                        }

                        AdLoadResult.FAILED -> {
                            requestWithRetry(activity, retryDelay, resultConsumer, statusConsumer)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The returned lambda always yields true, whether the load succeeded or not.
     */
    fun loadResultCallback(
        retryDelay: Long,
        resultConsumer: ValueConsumer<Boolean>,
        handled: AtomicBoolean
    ): (Result2<LoadState>) -> Boolean = { result ->
        if (result.isSuccess) {
            EventBridge.logEvent(
                StringDecoder.decode(byteArrayOf(), 118),
                mapOf(
                    NativeStringDecoder.decodeString(byteArrayOf(), 110) to
                            NativeStringDecoder.decodeString(byteArrayOf(), 22)
                )
            )
            // The same retryDelay is reused as the load's schedule delay.
            AdController.getInstance().scheduleLoad(
                StringDecoder.decode(byteArrayOf(), 143),
                retryDelay
            ) { outcome ->
                logger.log(NativeStringDecoder.decodeString(byteArrayOf(), 90) + outcome)
                // Other sources are ignored, so on this path the consumer may never be called.
                when (outcome.source) {
                    AdLoadResult.CACHED, AdLoadResult.LINK_NOT_SUPPORTED -> {
                        // Only the first outcome is reported
                        if (handled.compareAndSet(false, true)) {
                            resultConsumer.accept(true)
                        }
                    }

                    else -> {}
                }
            }
        } else {
            // The failure path reports true directly, without checking or setting handled.
            resultConsumer.accept(true)
        }
        true
    }

    // -1 is Activity.RESULT_OK
    fun permissionResultCallback(resultConsumer: ValueConsumer<Boolean>): (Int?) -> Unit = { resultCode ->
        if (resultCode == -1) {
            resultConsumer.accept(true)
        } else {
            // Any other code, including null when no result came back, reports false.
            resultConsumer.accept(false)
        }
    }

    // -1 is Activity.RESULT_OK
    fun settingsResultCallback(resultConsumer: ValueConsumer<Boolean>): (Int?) -> Unit = { resultCode ->
        if (resultCode == -1) {
            resultConsumer.accept(true)
        } else {
            resultConsumer.accept(false)
        }
    }

    // Falls back to requesting the permission when the result is not Activity.RESULT_OK
    fun settingsFallbackCallback(
        activity: FragmentActivity,
        resultConsumer: ValueConsumer<Boolean>
    ): (Int?) -> Unit = { resultCode ->
        if (resultCode == -1) {
            resultConsumer.accept(true)
        } else {
            // A null or non-OK code starts the billing refresh path, so the consumer gets its
            // result from there instead.
            requestPermission(activity, resultConsumer)
        }
    }

    /**
     * Passes the refresh result straight to callback.
     */
    fun checkBillingState(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        BillingState.refresh(activity, false, callback)
    }

    /**
     * The lambda adapts the AdError2 callback to the ValueConsumer that requestPermission expects.
     */
    fun check(activity: FragmentActivity, callback: AdError2<Boolean>) = requestPermission(activity) { callback.accept(it) }

    private fun requestPermission(activity: FragmentActivity, resultConsumer: ValueConsumer<Boolean>) {
        checkBillingState(activity) { granted ->
            EventBridge.logEvent(
                NativeStringDecoder.decodeString(byteArrayOf(), 174),
                mapOf(
                    NativeStringDecoder.decodeString(byteArrayOf(), 123) to
                            NativeStringDecoder.decodeString(byteArrayOf(), 143)
                )
            )
            // The flag is set to true whatever granted is, and before the consumer runs, so the
            // consumer already sees it stored.
            PrefsStore.setBoolean(StringDecoder.decode(byteArrayOf(), 172), true)
            resultConsumer.accept(granted)
        }
    }
}
