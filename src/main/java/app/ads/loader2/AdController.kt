/*
 * A singleton that forwards every call to a delegate taken from getOrCreate(); create() is the
 * factory that supplies a PluginManagerImpl. The convenience methods wrap a key in a TaskRequest
 * and pick a host before delegating: AnimationState over a container, ActivityHost over an
 * activity, or a PluginSpec the caller passes. Most calls log through BlockLogger first, then
 * forward. Every result that arrives through startPlugin goes to the caller's listener first and
 * then to each listener registered with FilterManager.
 */
package app.ads.loader2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.impl.LazyHolder
import app.ui.host.activity.ActivityHost
import app.ui.host.activity.AnimationState
import app.banner.view.BannerView
import app.banner.view.TaggedValue
import app.descriptor.table.TaskRequest
import app.ads.loader2.plugin.PluginHandle
import app.descriptor.table.PluginSpec
import app.ads.nativead.render.AdRenderer
import app.session.SessionStore
import app.logging4.BlockLogger
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

/**
 * Singleton facade over a [PluginManager2] delegate. Logs requests before handing them on
 * and also reports load results to the listeners of [FilterManager].
 */
class AdController private constructor() : LazyHolder<PluginManager2>(), PluginManager2 {

    /** Whether [getPriority] reports a positive value for [key]. */
    fun hasCached(key: String): Boolean = getPriority(key) > 0

    /** Subscribes for [key] with a callback that only logs the result. */
    fun loadSilently(key: String): Boolean = requestWith(key) {
        // The result is appended to a logged message and otherwise discarded. The Boolean returned
        // is whatever schedule returns.
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 14),
            NativeStringDecoder.decode(byteArrayOf(), 214) + it,
        )
    }

    /**
     * Schedules a plain request for the key with no timestamp, level or retry count set, and
     * returns the delegate's answer.
     */
    fun requestWith(
        key: String,
        callback: ValueConsumer<TaggedValue<TaskRequest>>,
    ): Boolean {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 101),
            StringDecoder.decode(byteArrayOf(), 32) + key,
        )
        return getOrCreate().schedule(TaskRequest(key), callback)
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
        // The timeout travels in the request's timestamp field. For example, scheduleLoad("k",
        // 3000, cb) schedules TaskRequest("k") with timestamp 3000.
        return getOrCreate().schedule(TaskRequest(key).also { it.timestamp = timeoutMs }, callback)
    }

    /**
     * Ties the request to the lifecycle owner and hosts it in an AnimationState wrapping the
     * container. Because it goes through startPlugin, FilterManager's listeners also receive the
     * result.
     */
    fun loadIntoView(
        key: String,
        container: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle = startPlugin(
        TaskRequest(
            key,
            owner = lifecycleOwner,
        ),
        AnimationState(container),
        onResolved,
    )

    /**
     * Same path as loadIntoView, except that the host is an ActivityHost over the activity.
     */
    fun loadWithActivity(
        key: String,
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onResolved: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle = startPlugin(
        TaskRequest(
            key,
            owner = lifecycleOwner,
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
    ): PluginHandle = startPlugin(
        TaskRequest(
            key,
            owner = lifecycleOwner,
            target = renderer,
        ).also {
            // When the caller omits them, level is 320 and retryCount is 0.
            it.level = minSdkLevel
            it.retryCount = requestRetryCount
        },
        request,
        onResolved,
    )

    /** Builds a request for [key], lets [configure] adjust it and loads it into [host]. */
    fun createAndLoad(
        key: String,
        host: PluginSpec,
        lifecycleOwner: LifecycleOwner,
        onTaskReady: ValueConsumer<TaskRequest>,
        onComplete: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle {
        val request = TaskRequest(
            key,
            owner = lifecycleOwner,
        )
        // onTaskReady runs synchronously before startPlugin, so any change it makes to the request
        // is part of what gets started.
        onTaskReady.accept(request)
        return startPlugin(request, host, onComplete)
    }

    override fun start() {
        getOrCreate().start()
    }

    override fun getPriority(key: String): Int {
        BlockLogger.warn(
            SessionStore.TAG,
            StringDecoder.decode(byteArrayOf(), 28),
            NativeStringDecoder.decode(byteArrayOf(), 178) + key,
        )
        // hasCached depends on this value, and only a result above 0 counts as cached.
        return getOrCreate().getPriority(key)
    }

    override fun stop() {
        getOrCreate().stop()
    }

    override fun refresh() {
        getOrCreate().refresh()
    }

    override fun isInstalled(key: String): Boolean {
        return getOrCreate().isInstalled(key)
    }

    override fun initialize() {
        getOrCreate().initialize()
    }

    override fun release() {
        getOrCreate().release()
    }

    override fun uninstall(key: String) {
        getOrCreate().uninstall(key)
    }

    override fun startPlugin(
        request: TaskRequest,
        host: PluginSpec,
        listener: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 187),
            NativeStringDecoder.decode(byteArrayOf(), 131) + request,
        )
        // The caller's listener runs before the registered ones. If it throws, the registered
        // listeners are not reached for that result.
        return getOrCreate().startPlugin(request, host, ValueConsumer { value ->
            listener.accept(value)
            // Every globally registered listener also receives the result.
            for (registered in FilterManager.instance().listeners()) {
                registered.accept(value)
            }
        })
    }

    override fun resolvePlugin(context: Context, key: String): Result2<BannerView> {
        BlockLogger.warn(
            SessionStore.TAG,
            NativeStringDecoder.decode(byteArrayOf(), 44),
            StringDecoder.decode(byteArrayOf(), 109) + key,
        )
        return getOrCreate().resolvePlugin(context, key)
    }

    override fun schedule(
        request: TaskRequest,
        listener: ValueConsumer<TaggedValue<TaskRequest>>,
    ): Boolean {
        BlockLogger.warn(
            SessionStore.TAG,
            StringDecoder.decode(byteArrayOf(), 110),
            NativeStringDecoder.decode(byteArrayOf(), 73) + request.key,
        )
        // Forwards the request unchanged, so any timestamp or level set on it reaches the
        // delegate.
        return getOrCreate().schedule(request, listener)
    }

    /**
     * Returns a new PluginManagerImpl on each call, which is the delegate the forwarding methods
     * use.
     */
    override fun create(): PluginManager2 = PluginManagerImpl()

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 104)

        // Kotlin's lazy in its default synchronized mode builds the single instance once, even
        // when the first calls arrive concurrently.
        private val instanceLazy = lazy {
            AdController()
        }

        @JvmStatic
        fun getInstance(): AdController = instanceLazy.value
    }
}
