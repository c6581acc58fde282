/*
 * Binds a native ad into an OverlayHost for a TaskRequest and reports success as a Boolean. Both
 * bind methods follow one path: take the host's context, reuse or create the OverlayItem callback
 * and the AdRenderer stored on the request, reuse or build that renderer's view, attach it to the
 * host, then register it. Anything created is stored on the request or renderer, so a later bind
 * of the same request reuses it. Subclasses supply the type, config, source and ready hook.
 */
package app.ads.nativead

import ads.nativead.AdInfo2
import app.ads.nativeview.holder.OverlayHost
import app.ads.nativead.render.AdRenderer
import app.ads.nativead.render.NativeAdRenderer
import app.banner.view.OverlayItem
import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.log.worker.channel.TaggedLogger
import app.logging4.BlockLogger
import app.request.util.RequestHelper
import app.session.SessionStore
import app.ui.widget.AspectRatioLayout
import com.jni.strings.NativeStringDecoder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner

abstract class NativeAdAdapter : SessionHandler {

    companion object Defaults {
        @JvmField
        val cachedKey: String =
            NativeStringDecoder.decodeString(byteArrayOf(), 116)
    }

    override fun close() {}

    fun bindView(request: TaskRequest, host: OverlayHost, logger: TaggedLogger?): Boolean {
        return try {
            // Without a context nothing can be built, so this throws and the catch turns it into a
            // false result.
            val context = host.context ?: throw Exception(StringDecoder.decodeAndDecrypt(byteArrayOf(), 16))

            // Created only on the first bind; setCallback stores it so the same source is reused
            // afterwards.
            val callback = request.getCallback()
                ?: createSource(context, request.getKey(), request.getOwner(), logger).also(request::setCallback)

            val adRender = request.getNextItem() ?: resolveRender(request, callback).apply(request::setNextItem)

            // The view is cached on the renderer, so a second bind re-adds the same View instead
            // of inflating a new one.
            val view = adRender.getView() ?: createNativeView(context, adRender, callback).also { adRender.setView(it) }
            host.addView(view, getType())
            // Registration only happens for ViewGroup results; a plain View is attached but never
            // registered.
            if (view is ViewGroup) adRender.registerView(context, view, callback)
            true
        } catch (e: Exception) {
            // Any failure, including one from subclass code, is logged with its message and
            // reported as false rather than thrown.
            e.printStackTrace()
            logger?.logInfo(NativeStringDecoder.decodeString(byteArrayOf(), 148) + e.message)
            false
        }
    }

    // Prefers a view built by the request's native renderer; otherwise falls back to the regular render path.
    fun bindAdView(request: TaskRequest, host: OverlayHost, logger: TaggedLogger?): Boolean {
        return try {
            val context = host.context ?: throw Exception(StringDecoder.decodeAndDecrypt(byteArrayOf(), 199))

            val callback = request.getCallback()
                ?: createSource(context, request.getKey(), request.getOwner(), logger).also(request::setCallback)

            // Resolved and cached even when the native renderer's view is used below, so the
            // fallback renderer stays ready.
            val adRender = request.getNextItem() ?: resolveRender(request, callback).apply(request::setNextItem)

            val defaultRender = request.getDefaultItem()
            val adView = if (defaultRender is NativeAdRenderer) defaultRender.createAdView(context, getLoaderConfig()) else null

            val view = adView ?: adRender.getView()
                ?: createNativeView(context, adRender, callback).also { adRender.setView(it) }

            // When the native renderer supplies a view, it shows itself via showAd and the host's
            // addView is skipped.
            if (adView != null && defaultRender is NativeAdRenderer) {
                BlockLogger.warn(
                    SessionStore.TAG,
                    NativeStringDecoder.decodeString(byteArrayOf(), 236),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 208)
                )
                defaultRender.showAd(host)
            } else {
                BlockLogger.warn(
                    SessionStore.TAG,
                    NativeStringDecoder.decodeString(byteArrayOf(), 182),
                    NativeStringDecoder.decodeString(byteArrayOf(), 38)
                )
                host.addView(view, getType())
            }
            // Registration goes through adRender even when the view came from the native renderer.
            if (view is ViewGroup) adRender.registerView(context, view, callback)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.logInfo(NativeStringDecoder.decodeString(byteArrayOf(), 229) + e.message)
            false
        }
    }

    /**
     * Wraps the renderer's view in an AspectRatioLayout and moves its padding onto the wrapper, so
     * the ratio is applied to the padded outer box.
     */
    private fun createNativeView(context: Context, item: AdRenderer, getCallback: OverlayItem): View =
        AspectRatioLayout(context).apply {
            // Hooked up before createView so a ready signal raised during creation still reaches
            // onReady.
            item.showConsumer(this) { if (it) onReady() }
            item.createView(context, this, getCallback).let { adView ->
                setPadding(adView.paddingStart, adView.paddingTop, adView.paddingEnd, adView.paddingBottom)
                adView.setPadding(0, 0, 0, 0)
                // The ratio uses the callback's count, flags and position.
                setRatio(adView, getCallback.getCount(), getCallback.getFlags(), getCallback.getPosition())
            }
        }

    // Picks the request's renderer for the ad type, falling back to the default implementations.
    private fun resolveRender(
        request: TaskRequest, getCallback: OverlayItem
    ): AdRenderer = if (RequestHelper.isTrustedHost(getType()))
        /**
         * This branch wins over position, so position 4 still takes the fallback item when this
         * check passes.
         */
        request.getFallbackItem() ?: DefaultNativeDrawRender()
    else if (getCallback.getPosition() == 4)
        /**
         * For example, position 4 with the check failing uses the previous item, or
         * DefaultNativeModelRender if none is set.
         */
        request.getPreviousItem() ?: DefaultNativeModelRender()
    else request.getDefaultItem() ?: DefaultNativeRender()

    abstract fun getLoaderConfig(): AdInfo2

    abstract fun onReady(): Boolean

    abstract fun getType(): String

    abstract fun getFormat(): Int

    abstract fun getWeight(): Int

    /**
     * Called at most once per request, since bindView and bindAdView store its result with
     * setCallback.
     */
    abstract fun createSource(
        context: Context, key: String, owner: LifecycleOwner, logger: TaggedLogger?
    ): OverlayItem

    abstract override fun accept2(
        request: TaskRequest, host: OverlayHost, logger: TaggedLogger?
    ): Boolean
}
