package app.ads.loader2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.impl.LazyHolder
import app.ui.host.activity.ActivityHost
import app.ads.loader2.host.ViewGroupHost
import app.ads.loader2.model.PreparedAd
import app.banner.view.TaggedValue
import app.descriptor.table.TaskRequest
import app.ads.loader2.plugin.PluginHandle
import app.ads.loader2.plugin.PluginSpec
import app.ads.nativead.render.AdRenderer
import app.session.SessionStore
import app.logging4.BlockLogger
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Singleton facade over a [PluginManager2] delegate. Logs requests before handing them on
 * and also reports load results to the listeners of [LoadListenerRegistry].
 */
class AnalyticsClient private constructor() : LazyHolder<PluginManager2>(), PluginManager2 {

    /** Whether [getPriority] reports a positive value for [key]. */
    fun hasCached(key: String): Boolean = getPriority(key) > 0

    /** Subscribes for [key] with a callback that only logs the result. */
    fun loadSilently(key: String): Boolean = requestWith(key) {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 14),
            NativeStringDecoder.decode(byteArrayOf(), 214) + it,
        )
    }

    fun requestWith(
        key: String,
        callback: ValueConsumer<TaggedValue<TaskRequest>>,
    ): Boolean {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 101),
            StringDecoder.decode(byteArrayOf(), 32) + key,
        )
        return delegate().subscribe(request = TaskRequest(key), listener = callback)
    }

    fun scheduleLoad(
        key: String,
        timeoutMs: Long,
        callback: ValueConsumer<TaggedValue<TaskRequest>>,
    ): Boolean {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 195),
            StringDecoder.decode(byteArrayOf(), 109) + key + StringDecoder.decode(byteArrayOf(), 78) + timeoutMs,
        )
        return delegate().subscribe(TaskRequest(key).also { it.timestamp = timeoutMs }, callback)
    }

    fun loadIntoView(
        key: String,
        container: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle = loadAd(
        TaskRequest(
            slotName = key,
            lifecycleOwner = lifecycleOwner,
        ),
        ViewGroupHost(container),
        onResolved,
    )

    fun loadWithActivity(
        key: String,
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle = loadAd(
        TaskRequest(
            slotName = key,
            lifecycleOwner = lifecycleOwner,
        ),
        ActivityHost(activity),
        onResolved,
    )

    /**
     * Builds a request for [key] with the given renderer and settings and loads it into [request].
     */
    fun createRequest(
        key: String,
        request: PluginSpec,
        lifecycleOwner: LifecycleOwner? = null,
        renderer: AdRenderer? = null,
        minSdkLevel: Int = 320,
        requestRetryCount: Int = 0,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle = loadAd(
        TaskRequest(
            slotName = key,
            lifecycleOwner = lifecycleOwner,
            renderer = renderer,
        ).also {
            it.level = minSdkLevel
            it.retryCount = requestRetryCount
        },
        request,
        onResolved,
    )

    /** Builds a request for [key], lets [configure] adjust it and loads it into [host]. */
    fun loadConfigured(
        key: String,
        host: PluginSpec,
        lifecycleOwner: LifecycleOwner,
        configure: ValueConsumer<TaskRequest>,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle {
        val request = TaskRequest(
            slotName = key,
            lifecycleOwner = lifecycleOwner,
        )
        configure.accept(request)
        return loadAd(request, host, onResolved)
    }

    override fun start() {
        delegate().start()
    }

    override fun getPriority(key: String): Int {
        BlockLogger.warn(
            SessionStore.TAG,
            StringDecoder.decode(byteArrayOf(), 28),
            NativeStringDecoder.decode(byteArrayOf(), 178) + key,
        )
        return delegate().getPriority(key)
    }

    override fun stop() {
        delegate().stop()
    }

    override fun pause() {
        delegate().pause()
    }

    override fun isReady(key: String): Boolean {
        return delegate().isReady(key)
    }

    override fun resume() {
        delegate().resume()
    }

    override fun destroy() {
        delegate().destroy()
    }

    override fun remove(key: String) {
        delegate().remove(key)
    }

    override fun loadAd(
        request: TaskRequest,
        host: PluginSpec,
        listener: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 187),
            NativeStringDecoder.decode(byteArrayOf(), 131) + request,
        )
        return delegate().loadAd(request, host, ValueConsumer { value ->
            listener.accept(value)
            // Every globally registered listener also receives the result.
            for (registered in LoadListenerRegistry.instance().listeners()) {
                registered.accept(value)
            }
        })
    }

    override fun prepare(context: Context, key: String): Result2<PreparedAd> {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 44),
            StringDecoder.decode(byteArrayOf(), 109) + key,
        )
        return delegate().prepare(context, key)
    }

    override fun subscribe(
        request: TaskRequest,
        listener: ValueConsumer<TaggedValue<TaskRequest>>,
    ): Boolean {
        BlockLogger.warn(
            SessionStore.TAG,
            StringDecoder.decode(byteArrayOf(), 110),
            NativeStringDecoder.decode(byteArrayOf(), 73) + request.slotName,
        )
        return delegate().subscribe(request, listener)
    }

    override fun createDelegate(): PluginManager2 = PluginManagerImpl()

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 104)

        private val instanceLazy = lazy {
            AnalyticsClient()
        }
        private val instance: AnalyticsClient get() = instanceLazy.value

        @JvmStatic
        fun get(): AnalyticsClient = instance
    }
}
