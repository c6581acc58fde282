/*
 * Listens to AdEngine events for a single source and turns them into log lines, cache entries and
 * page state changes. The cache duration comes from AdConfig once, at construction. onReady logs
 * the state and ad info, stores a supported ad in AdCacheManager under the source key, and
 * invalidates the state when the page is not showing, attached and visible. onSuccess and
 * onDelayFinished move the state forward. The error callbacks and onComplete only log.
 */
package app.log.worker.channel

import app.ads.common.base.ad.config.AdConfig
import app.ads.common.base.ad.logging.LogChannel
import app.descriptor.table.Descriptor
import app.ads.common.base.log.debug
import ads.cache.manager.AdCacheManager
import app.ads.core.loading.state.AnimationState
import app.ads.core.loading.state.CachedAd
import app.ads.core.loading.tracking.AdTypeHelper
import app.crypt.strings.bytecodec.decoder.StringDecoder
import app.sdk.mediation.api.AdEngine
import app.sdk.mediation.api.AdError
import app.sdk.mediation.api.AdRequest
import com.jni.strings.NativeStringDecoder

open class ChannelLogger(private val source: Descriptor) : PageStateController(), AdEngine.Listener {

    private val tag: String = NativeStringDecoder.decode(byteArrayOf(), 13) + source.getName() + "]"

    init {
        // init runs once per instance, so later configuration changes do not reach an existing
        // logger.
        setCacheDuration(AdConfig.instance().getCacheDuration(source))
    }

    override fun onReady(request: AdRequest?) {
        val channel = LogChannel.AD
        channel.debug(
            tag,
            NativeStringDecoder.decode(byteArrayOf(), 112) + getCurrentState() +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 34) + getElapsedTime() +
                    NativeStringDecoder.decode(byteArrayOf(), 63)
        )
        // info may be null, and string concatenation then writes "null" for it and for its
        // safe-call fields.
        val info = AdEngine.instance().getAdInfo(request)
        channel.debug(
            tag,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 38) + info +
                    NativeStringDecoder.decode(byteArrayOf(), 226) + info?.getNetwork() +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 9) + info?.getPlacementId() + "]"
        )
        // A null request caches nothing, but the visibility check below still runs.
        if (request != null) {
            val helper = AdTypeHelper
            // Only supported ad types are kept in the cache
            if (helper.isSupported(source.getType())) {
                // The request is marked loaded before it is wrapped and stored.
                helper.markState(request, AnimationState.loaded)
                val cachedAd = CachedAd(source, request)
                AdCacheManager.Companion.instance().put(source.getKey(), cachedAd)
            }
        }
        // Any one failing check invalidates the state, for example a page that is showing and
        // attached but not visible.
        if (!isShowing() || !isAttached() || !isVisible()) {
            updateState(AnimationState.invalid)
        }
    }

    override fun onShowError(
        p0: AdRequest?,
        p1: AdError?
    ) {
        LogChannel.AD.debug(
            tag,
            NativeStringDecoder.decode(byteArrayOf(), 206) + AdTypeHelper.describe(p0) +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 78) + p1?.getName()
        )
    }

    /**
     * This only logs and leaves the state unchanged.
     */
    override fun onLoadError(error: AdError?) {
        LogChannel.AD.debug(tag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 62) + error?.getName())
    }

    override fun onSuccess() {
        LogChannel.AD.debug(tag, StringDecoder.decodeAndDecrypt(byteArrayOf(), 132))
        // showTitle is dispatched with a message first, and the state is then set to channel.
        dispatchState(AnimationState.showTitle, NativeStringDecoder.decode(byteArrayOf(), 72))
        updateState(AnimationState.channel)
    }

    /**
     * This only logs the elapsed time and changes no state.
     */
    override fun onComplete() {
        LogChannel.AD.debug(
            tag,
            NativeStringDecoder.decode(byteArrayOf(), 145) + getElapsedTime() +
                    NativeStringDecoder.decode(byteArrayOf(), 236)
        )
    }

    override fun onDelayFinished() {
        LogChannel.AD.debug(
            tag,
            NativeStringDecoder.decode(byteArrayOf(), 251) + getElapsedTime() +
                    NativeStringDecoder.decode(byteArrayOf(), 116)
        )
        // When not showing, the state passes through showTitle before channel. The ad is released
        // only after channel is set.
        if (!isShowing()) {
            updateState(AnimationState.showTitle)
        }
        updateState(AnimationState.channel)
        releaseAd()
    }


}
