/*
 * Wraps one ad request tied to a lifecycle owner: the nested Builder gathers event listeners into
 * two EnumMaps keyed by AdEventType, names the filter, then triggers load, show or startAd on a
 * private AdManager. Each path either hands the work to AdController or UrlRouter, passing a
 * ResultDispatcher built from the filter name and a reference to dispatch, or dispatches events
 * itself. dispatch fans each event out on the owner's lifecycleScope: the primary listener runs at
 * once on the main dispatcher, the secondary one only once the owner is resumed. The owner is held
 * weakly, so events for a collected owner reach no listener.
 */
package app.ads.lifecycle

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ads.loader2.AdController
import app.ads.loader2.FilterManager
import app.ads.nativead.render.AdRenderer
import app.ads.nativead.render.CloseableAd
import app.crypt.strings.StringDecoder
import app.descriptor.table.PluginSpec
import app.descriptor.table.TaskRequest
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.EnumMap

class AdManager private constructor() {


    /**
     * Held weakly so this manager does not keep an Activity or Fragment alive; dispatch and
     * getContext both handle get() returning null.
     */
    private lateinit var ownerRef: WeakReference<LifecycleOwner>
    /**
     * Read by load, show, startAd and dispatch, so it must be assigned first; every buildAnd
     * method in Builder sets it before triggering the manager.
     */
    private lateinit var filterName: String

    /**
     * Only buildAndStart sets this, and it does so before calling startAd, its only reader.
     */
    private lateinit var observerType0: PluginSpec
    /**
     * Optional renderer supplied through Builder.renderer; startAd creates a DefaultNativeRender
     * when it is still null.
     */
    private var observerType1: AdRenderer? = null

    /**
     * One listener per event type, so registering the same type twice keeps only the later one;
     * secondaryListeners below is the resume-gated counterpart used by dispatch.
     */
    private var primaryListeners: EnumMap<AdEventType, suspend (TaskRequest) -> Unit>? = null

    private var secondaryListeners: EnumMap<AdEventType, suspend (TaskRequest) -> Unit>? = null

    private var enabled: Boolean = false
    private var flag: Boolean = false

    /**
     * Returns the assigned map, or creates, stores and returns an empty one, so dispatch never
     * sees null; an event type with no entry invokes nothing.
     */
    private fun primaryListenerMap(): EnumMap<AdEventType, suspend (TaskRequest) -> Unit> {
        return primaryListeners ?: EnumMap<AdEventType, suspend (TaskRequest) -> Unit>(
            AdEventType::class.java
        ).also { primaryListeners = it }
    }

    private fun secondaryListenerMap(): EnumMap<AdEventType, suspend (TaskRequest) -> Unit> {
        return secondaryListeners ?: EnumMap<AdEventType, suspend (TaskRequest) -> Unit>(
            AdEventType::class.java
        ).also { secondaryListeners = it }
    }


    /**
     * Before asking AdController for a new request, calls closeAd on the renderer when it
     * implements CloseableAd; a renderer that does not is passed on untouched.
     */
    private fun startAd() {
        if (observerType1 == null) {
            Log2.debugFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 228),
                NativeStringDecoder.decode(byteArrayOf(), 82)
            )
            observerType1 = DefaultNativeRender()
        }
        (observerType1 as? CloseableAd)?.closeAd()

        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 84),
            NativeStringDecoder.decode(byteArrayOf(), 79) + filterName + ']'
        )

        // The owner is read again here and may be null if it was collected; the renderer is the
        // one set by Builder or created above.
        AdController.getInstance().createRequest(
            key = filterName,
            request = observerType0,
            lifecycleOwner = ownerRef.get(),
            renderer = observerType1,
            onResolved = ResultDispatcher(filterName, ::dispatch)
        )
    }

    /**
     * Shows the ad: fullscreen filters only dispatch their events, others go through [UrlRouter].
     */
    private fun show() {
        // fullscreen returns false for every filter name, so the else branch is the one taken; the
        // first branch would emit REWARDED, REQUESTED, then LOADED in that order.
        if (fullscreen()) {

            dispatch(filterName, AdEventType.REWARDED, TaskRequest(filterName))
            dispatch(filterName, AdEventType.REQUESTED, TaskRequest(filterName))
            dispatch(filterName, AdEventType.LOADED, TaskRequest(filterName))
        } else {
            // Comes from getContext, so a Fragment owner that is not attached makes requireContext
            // throw IllegalStateException here.
            val ctx = getContext()
            UrlRouter.instance.openUrlWithResult(
                context = ctx,
                filterName = filterName,
                true,
                callback = ResultDispatcher(filterName, ::dispatch)
            )
        }
    }

    /**
     * Uses the owner itself as context when possible: an Activity is returned directly, a Fragment
     * yields its attached context, and anything else, including a collected owner, falls back to
     * AppContextHolder.
     */
    private fun getContext(): Context {
        val owner = ownerRef.get()
        if (owner is Activity) {
            return owner
        }
        if (owner is Fragment) {
            val ctx = owner.requireContext()
            return ctx
        }
        // Fallback
        return AppContextHolder.instance.context
    }

    /**
     * Each call launches its own coroutine on Dispatchers.Main.immediate, so on the main thread
     * the primary listener starts before dispatch returns. Example: FAILED dispatched while the
     * owner is paused runs the primary listener now and the secondary one after the next resume;
     * if the owner is destroyed first, whenResumed is cancelled and the secondary never runs.
     */
    private fun dispatch(filterName: String, type: AdEventType, task: TaskRequest) {
        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 234),
            NativeStringDecoder.decode(byteArrayOf(), 49) + filterName +
                NativeStringDecoder.decode(byteArrayOf(), 36) + type + "]"
        )
        // A null owner means the Activity or Fragment was collected; the event is then only
        // logged.
        val owner = ownerRef.get()
        if (owner != null) {
            owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                primaryListenerMap()[type]?.invoke(task)
                // Secondary listeners only run once the owner is resumed
                owner.whenResumed {
                    secondaryListenerMap()[type]?.invoke(task)
                }
            }
        }
    }


    /**
     * Returns false whatever FilterManager finds for filterName, which fixes the branches taken in
     * load and show.
     */
    private fun fullscreen(): Boolean {
        val fu = FilterManager.instance
        val filter = fu.find(filterName)
        filter?.type

        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 251),
            NativeStringDecoder.decode(byteArrayOf(), 78) + "false]"
        )
        return false
    }


    /**
     * Fails fast when AdController reports a positive priority for the filter, emitting FAILED
     * then CLOSED; otherwise subscribes to UrlRouter. Example: priority 0 subscribes, priority 1
     * fails and closes.
     */
    fun load() {
        if (fullscreen()) {
            dispatch(filterName, AdEventType.FAILED, TaskRequest(filterName))
            dispatch(filterName, AdEventType.CLOSED, TaskRequest(filterName))
            return
        }

        val esIdle = AdController.getInstance().getPriority(filterName)
        if (esIdle > 0) {
            Log2.fatalWithTag(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 138),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 55)
            )
            // Report failure and close
            dispatch(filterName, AdEventType.FAILED, TaskRequest(filterName))
            dispatch(filterName, AdEventType.CLOSED, TaskRequest(filterName))
            return
        }

        UrlRouter.instance.subscribe(
            filterName = filterName,
            callback = ResultDispatcher(filterName, ::dispatch)
        )
    }

    /**
     * Creates exactly one AdManager per Builder; the build methods hand over the Builder's own map
     * instances, so listeners registered after a build call still land in the manager's maps.
     */
    class Builder(
        lifecycleOwner: LifecycleOwner
    ) {
        /**
         * Declared before init so the manager already exists when init stores the owner reference.
         */
        private val manager = AdManager()

        init {
            manager.ownerRef = WeakReference(lifecycleOwner)
        }

        private val primaryMap by lazy {
            EnumMap<AdEventType, suspend (TaskRequest) -> Unit>(AdEventType::class.java)
        }
        private val secondaryMap by lazy {
            EnumMap<AdEventType, suspend (TaskRequest) -> Unit>(AdEventType::class.java)
        }

        /**
         * Puts the listener into the immediate or the resume-gated map and returns this so calls
         * can be chained.
         */
        private fun register(
            type: AdEventType,
            listener: suspend (TaskRequest) -> Unit,
            secondary: Boolean = false
        ): Builder {
            if (secondary) {
                secondaryMap[type] = listener
            } else {
                primaryMap[type] = listener
            }
            return this
        }

        fun renderer(renderer: AdRenderer) = apply {
            manager.observerType1 = renderer
        }

        fun onLoaded(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.LOADED, listener)
        fun onFailed(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.FAILED, listener)
        fun onClosed(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.CLOSED, listener)

        /**
         * Registers the same listener for LOADED and SHOWN in the primary map, replacing any
         * earlier listener for either type.
         */
        fun onLoadedAndShown(listener: suspend (TaskRequest) -> Unit) = apply {
            onLoaded(listener)
            onShown(listener)
        }

        fun onFailedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.FAILED, listener, secondary = true)

        fun onLoadedAndShownSecondary(listener: suspend (TaskRequest) -> Unit) = apply {
            register(AdEventType.LOADED, listener, secondary = true)
            register(AdEventType.SHOWN, listener, secondary = true)
        }

        fun onClickedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.CLICKED, listener, secondary = true)
        fun onShownSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.SHOWN, listener, secondary = true)

        fun onRewarded(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.REWARDED, listener)

        fun onShown(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.SHOWN, listener)
        fun onClicked(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.CLICKED, listener)
        fun onRequested(listener: suspend (TaskRequest) -> Unit) = register(AdEventType.REQUESTED, listener)

        fun onLoadedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.LOADED, listener, secondary = true)
        fun onRequestedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.REQUESTED, listener, secondary = true)
        fun onClosedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.CLOSED, listener, secondary = true)
        fun onRewardedSecondary(listener: suspend (TaskRequest) -> Unit) =
            register(AdEventType.REWARDED, listener, secondary = true)


        fun enabled(flag: Boolean) = apply {
            manager.enabled = flag
        }

        /**
         * Reading primaryMap and secondaryMap here forces their lazy creation, so the manager
         * always receives non-null maps, even empty ones.
         */
        fun buildAndLoad(key: String) {
            manager.filterName = key
            manager.primaryListeners = primaryMap
            manager.secondaryListeners = secondaryMap
            manager.load()
        }

        fun buildAndShow(key: String) {
            manager.filterName = key
            manager.primaryListeners = primaryMap
            manager.secondaryListeners = secondaryMap
            manager.show()
        }

        /**
         * The only build path that supplies the PluginSpec that startAd passes to AdController.
         */
        fun buildAndStart(key: String, spec: PluginSpec) {
            manager.filterName = key
            manager.observerType0 = spec
            manager.primaryListeners = primaryMap
            manager.secondaryListeners = secondaryMap
            manager.startAd()
        }
    }

    companion object {
        private val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 5)
    }
}
