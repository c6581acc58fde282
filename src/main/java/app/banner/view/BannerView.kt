/*
 * Provides the common lifecycle for a banner: initialize binds a descriptor and spec and builds a
 * request from the descriptor's name, attach stores the view and listener, and subclasses
 * implement startLoad. dispatchEvent logs each load result, runs destroy on EXPIRED or DISMISSED,
 * then passes the result, tagged with the request, to any listener.
 */
package app.banner.view

import android.content.Context
import android.view.View
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.descriptor.table.Descriptor
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BannerView(context: Context) {
    lateinit var state: DialogSpec

    lateinit var request: TaskRequest

    lateinit var host: Descriptor

    var listener: ValueConsumer<TaggedValue<TaskRequest>>? = null

    private var container: View? = null

    /**
     * Set to true only by destroy and never reset here.
     */
    var destroyed: AtomicBoolean = AtomicBoolean(false)

    val isDestroyed: Boolean
        get() = destroyed.get()

    /**
     * Must run before startLoad or dispatchEvent, because reading the lateinit state, request or
     * host earlier throws.
     */
    fun initialize(descriptor: Descriptor, item: DialogSpec) {
        host = descriptor
        state = item
        request = TaskRequest(descriptor.name)
    }

    abstract fun startLoad()

    fun dispatchEvent(event: AdLoadResult, message: String) {
        BlockLogger.warn(
            TAG,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 56),
            NativeStringDecoder.decode(byteArrayOf(), 151) + event + NativeStringDecoder.decode(byteArrayOf(), 149) + message
        )
        when (event) {
            AdLoadResult.EXPIRED, AdLoadResult.DISMISSED -> {
                destroy()
                container?.visibility = View.GONE
            }

            else -> {}
        }
        listener?.accept(TaggedValue(request, event, message))
    }

    /**
     * Dropping the listener and view means later dispatches reach no listener.
     */
    open fun destroy() {
        destroyed.set(true)
        listener = null
        container = null
    }

    /**
     * A second call replaces the view and listener stored by the first.
     */
    fun attach(view: View, listener: ValueConsumer<TaggedValue<TaskRequest>>) {
        container = view
        this.listener = listener
    }

    companion object {
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 23)
    }
}
