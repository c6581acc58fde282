/*
 * Builds the () -> FlowState factories and the ad requests behind them. Several factories hand
 * back a shared config instance or a gate object that holds this class. activityAction and
 * timedRequestAction build their state only when invoked, and expose a LiveData as a Flow that
 * fills in later, from a permission result or from the primary id's preload callback.
 * requestSuspend and requestIfMissing form a second path: wait the given seconds, log when the ad
 * is not cached, then request it and pass each Boolean result to the consumer.
 */
package app.connectivity.state

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.ads.loader2.AdController
import app.ads.preload.DefaultPreloadCallback
import app.ads.preload.core.AdPreloader
import app.cache.monitor.EventBridge
import app.consent.flow.PermissionHelper
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.startup.config.SdkBootstrap
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdRequest {

    /**
     * A getter, so the tag is decoded and the logger looked up again on every use.
     */
    private val logger get() = Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(),9))
    private var lastRunMillis   = 0L
    /**
     * Primary ad unit id: requestSuspend picks it when usePrimaryId is true, and
     * timedRequestAction preloads it with the callback that feeds its returned flow; textValue is
     * the other id.
     */
    private val textKey =  NativeStringDecoder.decodeString(byteArrayOf(),164)
    private val textValue =  NativeStringDecoder.decodeString(byteArrayOf(),118)

    private fun requestIfMissing(adUnitId: String, lifecycleOwner: LifecycleOwner, consumer: Consumer<Boolean>) {
        if (!AdController.getInstance().hasCached(adUnitId))
        {
            logger.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(),17)+adUnitId+StringDecoder.decodeAndDecrypt(byteArrayOf(),172))
            EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),167), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),124) + adUnitId to
                StringDecoder.decodeAndDecrypt(byteArrayOf(),54)))
        }
        // The resumed check runs once, on the main thread, when the coroutine starts; an owner
        // that is not resumed gets no request and no consumer call. The collection then runs on
        // Dispatchers.Default, so consumer.accept is called off the main thread.
        MainScope().launch {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                withContext(Dispatchers.Default) {
                    AdController.getInstance().requestAd(adUnitId).collect{
                        consumer.accept(it)
                    }
                }
            }
        }
    }

    /**
     * The caller suspends for the whole wait, e.g. 15 seconds becomes delay(15000), before the
     * chosen id goes to requestIfMissing.
     */
    private suspend fun requestSuspend(usePrimaryId: Boolean, delayTimeInSec: Long, lifecycleOwner: LifecycleOwner, consumer: Consumer<Boolean>) {
        logger.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(),146)+delayTimeInSec)
        withContext(Dispatchers.Default) {
            delay(delayTimeInSec*1000L)
            this@AdRequest.requestIfMissing(if (usePrimaryId) textKey else textValue, lifecycleOwner, consumer)
        }
    }

    fun hasIntentExtra(activity: FragmentActivity): Boolean
    {
        // A missing extra yields null, which isNullOrEmpty counts as empty, so only a non-empty
        // value gives true.
        return !activity.intent.getStringExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(),106)).isNullOrEmpty()
    }

    // Prefixes the id while the launching intent carries the extra.
    private fun getAdId(adId: String, activity: FragmentActivity): String  = if (hasIntentExtra(activity)) NativeStringDecoder.decodeString(byteArrayOf(),195)+adId else adId

    /**
     * Each call returns the same shared instance, not a new lambda.
     */
    fun defaultAction(): () -> FlowState {
        return DefaultFlowConfig.INSTANCE
    }

    fun pendingAction(): () -> FlowState {
        return AlternateFlowConfig.INSTANCE
    }

    fun presetAction(): () -> FlowState {
        return PresetFlowConfig.INSTANCE
    }

    fun contextAction(context: Context): () -> FlowState {
        return TimeoutFlowConfig.INSTANCE
    }

    fun fragmentAction(fragment: Fragment): () -> FlowState {
        return FragmentGate(fragment, this)
    }

    fun activityAction(activity: FragmentActivity): () -> FlowState {
        // Each invocation makes a new LiveData and returns its flow at once, before any result
        // exists. The flow emits once the activity is resumed and the permission callback posts
        // isGranted; that post goes through MainScope because setting a LiveData value needs the
        // main thread.
        return {
            val flag = MutableLiveData<Boolean>()
            activity.lifecycleScope.launchWhenResumed {
                PermissionHelper.requestPermission(activity) { isGranted ->
                    MainScope().launch {
                        flag.value = isGranted
                    }
                }
            }
            FlowState(NativeStringDecoder.decodeString(byteArrayOf(),123), -1L,true, flag.asFlow(), true)
        }
    }

    fun activityLiveAction(activity: FragmentActivity): () -> FlowState {
        return GateLambda(activity, this)
    }

    fun fragmentLiveAction(fragment: Fragment): () -> FlowState {
        return ResumeLauncher(fragment, this)
    }

    fun lifecycleAction(activity: FragmentActivity): () -> FlowState {
        return TimedGateLambda(activity, this)
    }

    fun timedRequestAction(activity: FragmentActivity) : () -> FlowState{
        return  {
            lastRunMillis = System.currentTimeMillis()
            // A missing or non-numeric config value falls back to 15 seconds; e.g. "30" gives
            // 30000 ms in the returned state.
            val delay = SdkBootstrap.instance.decodeString(StringDecoder.decodeAndDecrypt(byteArrayOf(),166)).toLongOrNull()
            val delayedTimeInSecond = delay?:15L
            val f = MutableLiveData<Boolean>()
            EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(),125), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),217)+ getAdId(textKey, activity) to StringDecoder.decodeAndDecrypt(byteArrayOf(),54)))
            // Only this preload reports into f, so the returned flow tracks the primary id; the
            // other three preloads use the default callback.
            AdPreloader.getInstance().preload(activity, getAdId(textKey, activity), LiveDataPreloadCallback(f))
            AdPreloader.getInstance().preload(activity, getAdId(textValue, activity), DefaultPreloadCallback())
            AdPreloader.getInstance().preload(activity, StringDecoder.decodeAndDecrypt(byteArrayOf(),105), DefaultPreloadCallback())
            AdPreloader.getInstance().preload(activity, NativeStringDecoder.decodeString(byteArrayOf(),54), DefaultPreloadCallback())
            FlowState(NativeStringDecoder.decodeString(byteArrayOf(),77), delayedTimeInSecond * 1000L, false, f.asFlow())
        }
    }

}
