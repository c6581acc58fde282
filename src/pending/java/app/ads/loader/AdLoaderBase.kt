/*
 * Provides shared behavior for ad loaders built from a task request and a descriptor. Assigning a
 * listener logs it, and for a non-null holder applies the request's headers to the holder's
 * target. Closing cancels the running job, and status notifications are forwarded to
 * dispatchState. Subclasses supply load and the three numeric properties.
 */
package app.ads.loader

import app.ads.nativeview.holder.AdEvent
import app.ads.nativeview.holder.NativeAdHolder
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import app.log.worker.channel.TaggedLogger
import app.logging4.BlockLogger
import app.request.util.RequestHelper
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

internal abstract class AdLoaderBase internal constructor(open val request: TaskRequest, open val cachedAdData: Descriptor) : TaggedLogger(cachedAdData.name), Ad {
    override var listener: NativeAdHolder? = null
        set(value) {
            BlockLogger.warn(SessionStore.TAG, NativeStringDecoder.decodeString(byteArrayOf(), 63), "${NativeStringDecoder.decodeString(byteArrayOf(), 155)}${value?.position}")
            field = value
            if (value != null)
                // Assigning null only clears the field. No headers are applied in that case.
                RequestHelper.applyHeaders(value.getTarget(), request)
        }

    override val adData: Descriptor
        get() = cachedAdData

    override abstract val status: Int
    override abstract val priority: Int
    override abstract val retryCount: Int

    override abstract fun load()

    override fun close() {
        cancelJob()
    }

    override fun notifyStatus(event: AdEvent, message: String) {
        dispatchState(event, message)
    }

    companion object {
        @JvmField
        val TAG4 = NativeStringDecoder.decodeString(byteArrayOf(), 36)
    }
}
