/*
 * Connects the PushBackend calls to the ad helpers. Priority checks go to AdController and
 * activity launches go to UrlRouter. Each load or preload builds a new AdManager.Builder tied to
 * the caller's LifecycleOwner. Every builder chain links fourteen numbered steps to
 * AnalyticsClient methods, then ends in load or preload. The step mapping differs per method, so
 * one step number can report different events depending on the entry point. Calls share no state
 * apart from a companion string decoded once when the class initializes.
 */
package app.ads.preload

import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.lifecycle.AdManager
import app.ads.lifecycle.UrlRouter
import app.ads.lifecycle.lazy.AesUtil
import app.ads.loader2.AdController
import app.ads.loader2.spec.PluginSpec
import app.ads.nativead.render.AdRenderer
import app.cache.monitor.AppManager
import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.events.impl.AnalyticsClient
import app.events.impl.PushBackend
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

/**
 * Holds no instance fields, and each call creates its own builder, so calls share no per-call
 * state.
 */
class PreloadController : PushBackend {
    companion object {
        /**
         * Computed once during companion initialization by NativeStringDecoder, with 76 as its
         * second argument.
         */
        private val appContext: String = NativeStringDecoder.decode(byteArrayOf(), 76)
    }

    /**
     * Only a strictly positive priority counts, so 0 or any negative value gives false and 1 gives
     * true.
     */
    override fun hasPriority(adUnitId: String): Boolean =
        AdController.getInstance().getPriority(adUnitId) > 0

    /**
     * The spread operator passes targets on as UrlRouter's own vararg list, and an empty list
     * passes through as empty.
     */
    override fun startActivities(ctx: Context, vararg targets: String) {
        UrlRouter.instance.startActivities(ctx, *targets)
    }

    override fun loadAd(
        owner: LifecycleOwner,
        id: String,
        callback: AnalyticsClient
    ) {
        // Disabled for this id: report failure and dismissal right away
        if (id != NativeStringDecoder.decode(byteArrayOf(), 173) &&
            id != StringDecoder.decodeAndDecrypt(byteArrayOf(), 42) &&
            AppManager.cachedKey.isEnabled()
        ) {
            // The early exit runs only when the id matches neither decoded value and
            // AppManager.cachedKey reports enabled. An id equal to either decoded string always
            // goes on to the builder below. Logging happens before any callback fires.
            Log2.fatalWithTag(
                NativeStringDecoder.decode(byteArrayOf(), 183),
                NativeStringDecoder.decode(byteArrayOf(), 173)
            )
            // Each callback gets its own TaskRequest wrapping the id. The failure is reported
            // before the dismissal, and the return keeps the builder from running.
            callback.onFailure(TaskRequest(id))
            callback.onDismiss(TaskRequest(id))
            return
        }
        // Loads without a spec and with caching enabled, unlike loadAdWithRenderer, which passes a
        // spec and sets no cache flag.
        AdManager.Builder(owner)
            .step1 { callback.onShow(it) }
            .step2 { callback.onClick(it) }
            .step3 { callback.onResult(it) }
            .step4 { callback.onDismiss(it) }
            .step5 { callback.onImpression(it) }
            .step6 { callback.onClick(it) }
            .step7 { callback.onShow(it) }
            .step8 { callback.onDismiss(it) }
            .step9 { callback.onCompletion(it) }
            .step10 { callback.onDismiss(it) }
            .step11 { callback.onImpression(it) }
            .step12 { callback.onDismiss(it) }
            .step13 { callback.onClick(it) }
            .step14 { callback.onFailure(it) }
            .setCacheEnabled(true)
            .load(id)
    }

    override fun loadAdWithRenderer(
        owner: LifecycleOwner,
        id: String,
        spec: PluginSpec,
        renderer: AdRenderer?,
        callback: AnalyticsClient
    ) {
        // A null renderer falls back to a new DefaultNativeRender, so this builder always has a
        // renderer.
        AdManager.Builder(owner)
            .setRenderer(renderer ?: DefaultNativeRender())
            .step1 { callback.onShow(it) }
            .step2 { callback.onClick(it) }
            .step3 { callback.onClick(it) }
            .step4 { callback.onClick(it) }
            .step5 { callback.onLoading(it) }
            .step6 { callback.onImpression(it) }
            .step7 { callback.onFailure(it) }
            .step8 { callback.onClick(it) }
            .step9 { callback.onDismiss(it) }
            .step10 { callback.onCompletion(it) }
            .step11 { callback.onLoading(it) }
            .step12 { callback.onResult(it) }
            .step13 { callback.onImpression(it) }
            .step14 { callback.onDismiss(it) }
            .load(id, spec)
    }

    override fun preload(
        owner: LifecycleOwner,
        id: String,
        callback: AnalyticsClient
    ) {
        // Uses the same fourteen step slots as the load paths with caching on, but sets no
        // renderer and ends in preload(id).
        AdManager.Builder(owner)
            .step1 { callback.onLoading(it) }
            .step2 { callback.onResult(it) }
            .step3 { callback.onCompletion(it) }
            .step4 { callback.onDismiss(it) }
            .step5 { callback.onClick(it) }
            .step6 { callback.onImpression(it) }
            .step7 { callback.onClick(it) }
            .step8 { callback.onImpression(it) }
            .step9 { callback.onLoading(it) }
            .step10 { callback.onFailure(it) }
            .step11 { callback.onResult(it) }
            .step12 { callback.onResult(it) }
            .step13 { callback.onClick(it) }
            .step14 { callback.onClick(it) }
            .setCacheEnabled(true)
            .preload(id)
    }

    override fun preloadWithSpec(
        owner: LifecycleOwner,
        id: String,
        spec: PluginSpec,
        callback: AnalyticsClient
    ) {
        // Always uses a new AesUtil as the renderer rather than one from the caller. The chain
        // ends in load(id, spec), not preload, and sets no cache flag.
        AdManager.Builder(owner)
            .setRenderer(AesUtil())
            .step1 { callback.onLoading(it) }
            .step2 { callback.onImpression(it) }
            .step3 { callback.onResult(it) }
            .step4 { callback.onImpression(it) }
            .step5 { callback.onImpression(it) }
            .step6 { callback.onDismiss(it) }
            .step7 { callback.onResult(it) }
            .step8 { callback.onDismiss(it) }
            .step9 { callback.onCompletion(it) }
            .step10 { callback.onLoading(it) }
            .step11 { callback.onImpression(it) }
            .step12 { callback.onResult(it) }
            .step13 { callback.onImpression(it) }
            .step14 { callback.onClick(it) }
            .load(id, spec)
    }
}
