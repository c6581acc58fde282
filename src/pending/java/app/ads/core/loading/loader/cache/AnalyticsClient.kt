/*
 * Wraps one task request and its descriptor as a loader that registers itself with the ad cache
 * and forwards state changes to an optional consumer. load() picks a cache duration, either from
 * the request or from the configuration for the source, and then registers with AdCache. onReady
 * routes each state. The channel state runs reportRequest and releaseAd and returns early. Four
 * other states close the loader before the generic forward. The generic forward runs only when the
 * state supplies a task holder.
 */
package app.ads.core.loading.loader.cache

import app.ads.common.base.ad.config.AdConfig
import app.ads.common.base.ad.logging.LogChannel
import app.banner.view.TaggedValue
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.ads.common.base.log.debug
import app.ads.api.ValueConsumer
import app.ads.loader.AdLoaderBase
import app.ads.cache.AdCache
import app.ads.core.loading.state.AnimationState
import app.crypt.strings.bytecodec.decoder.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * With no callback, states are still acted on but nothing is forwarded.
 */
class AnalyticsClient constructor(
    private val request: TaskRequest,
    private val source: Descriptor,
    private val callback: ValueConsumer<TaggedValue<TaskRequest>>? = null
) : AdLoaderBase(request, source) {

    /**
     * Log tag used by reportRequest, made of a decoded prefix, the source name and a closing
     * bracket.
     */
    private val tag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 158) + source.getName() + "]"



    override fun getSource(): Descriptor {
        return source
    }

    override val status: Int
        get() = request.getStatus()

    override fun load() {
        // A duration of 0 on the request means the configured one for this source applies
        val delay = request.getCacheDuration()
        // For example, a request duration of 5000 is used as is, while 0 takes the value AdConfig
        // gives for getSource().
        if (delay == 0L) {
            setCacheDuration(AdConfig.instance().getCacheDuration(getSource()))
        } else {
            setCacheDuration(delay)
        }
        // Registration comes after setCacheDuration, so the duration is already set when the
        // instance is handed to the cache.
        AdCache.Companion.instance().register(this)
    }

    override fun getPriority(): Int {
        // 0x80000000 is a Long beyond Int range, and toInt() wraps it to Int.MIN_VALUE,
        // -2147483648.
        return 0x80000000.toInt()
    }

    override fun close() {
        super.close()
    }

    override fun onReady(p0: AnimationState, p1: String) {
        when (p0) {
            // The early return skips the forward below, because reportRequest forwards its own
            // message through the channel holder.
            AnimationState.channel -> {
                reportRequest()
                releaseAd()
                return
            }

            // These four states close the loader and then still fall through to the forward.
            AnimationState.showTitle, AnimationState.instance, AnimationState.ChargeStore, AnimationState.destroyed -> {
                close()
            }

            else -> {
            }
        }

        p0.getTaskHolder()?.let {
            callback?.accept(TaggedValue(request, it, p1))
        }
    }

    override val retryCount: Int
        get() = request.getRetryCount()

    override fun getRequest(): TaskRequest {
        return request
    }

    /**
     * When no ad is cached, this looks up a listener for the source in AdCacheManager and caches
     * it. If none exists, it sets errMsg and clears needReportRequest, and both values are logged.
     */
    private fun reportRequest() {
        var needReportRequest = true
        var errMsg: String = ""
        if (null == getCachedAd()) {
            val uCache = AdCacheManager.Companion.instance().findListener(getSource())
            if (null == uCache) {
                errMsg = StringDecoder.decodeAndDecrypt(byteArrayOf(), 220) + getSource().getName() + "]"
                needReportRequest = false
            } else {
                setCachedAd(uCache)
            }
        }

        LogChannel.AD.debug(
            tag,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 29) + needReportRequest +
                    NativeStringDecoder.decode(byteArrayOf(), 126) + errMsg
        )

        // errMsg stays empty when an ad was cached or found, so the consumer receives an empty
        // message in that case.
        val aShared = AnimationState.channel.getTaskHolder()
        aShared?.let {
            callback?.accept(TaggedValue(request, it, errMsg))
        }

    }

}
