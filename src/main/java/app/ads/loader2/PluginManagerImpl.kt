package app.ads.loader2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.nativead.AdInfo2
import ads.nativead.AdViewHolder
import ad.banner.view.AdBridge
import ad.banner.view.AdError2
import ad.banner.view.AdHost
import ad.banner.view.AdManager
import ad.banner.view.AdRequest
import app.ads.api.PairConsumer
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.loader2.plugin.PluginHandle
import app.ads.nativead.render.AdRenderer
import app.banner.view.BannerView
import app.banner.view.DialogSpec
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.Descriptor
import app.descriptor.table.PluginSpec
import app.descriptor.table.TaskRequest
import ad.banner.view.AdController as Engine

/**
 * The loader's engine: a request's position is loaded through [AdBridge] from the position table of
 * [ad.banner.view.AdController], and its best loaded ad is opened into the request's [PluginSpec]: a native
 * ad (one with material) by the request's renderer, any other by its network's adapter.
 * Requests waiting for their ad are kept; [refresh] loads them again, [release] drops them.
 */
class PluginManagerImpl : PluginManager2 {
    private val waiting = LinkedHashMap<TaskRequest, ValueConsumer<TaggedValue<TaskRequest>>>()

    override fun initialize() = Engine.getInstance().init()

    override fun start() = initialize()

    override fun stop() = release()

    override fun release() = waiting.clear()

    override fun refresh() {
        for ((request, callback) in ArrayList(waiting.entries)) schedule(request, callback)
    }

    override fun getPriority(key: String): Int = if (Engine.getInstance().isADReady(key)) 1 else 0

    override fun isInstalled(key: String): Boolean = Engine.getInstance().hasPosition(key)

    override fun uninstall(key: String) {
        waiting.keys.removeAll { it.key == key }
        AdBridge.getShared().releaseAd(Engine.getInstance().getReadyParam(key))
    }

    // A banner view is only made by the ad views themselves.
    override fun resolvePlugin(context: Context, key: String): Result2<BannerView> =
        Result2.error(key)

    override fun schedule(request: TaskRequest, callback: ValueConsumer<TaggedValue<TaskRequest>>): Boolean {
        if (FilterManager.instance().isFiltered(object : Descriptor { override val name = request.key })) {
            callback.accept(TaggedValue(request, AdLoadResult.SKIPPED, ""))
            return false
        }
        waiting[request] = callback
        var started = false
        AdBridge.getShared().loadAd(request.key, object : AdBridge.AdLoadCallback {
            override fun onReady(adRequest: AdRequest) = finish(request, AdLoadResult.LOADED, "")
            override fun onShowError(adRequest: AdRequest, error: AdError2) =
                finish(request, AdLoadResult.FAILED, error.errorMessage)
            override fun onLoadError(error: AdError2) = finish(request, AdLoadResult.FAILED, error.errorMessage)
            override fun onSuccess() { started = true }
            override fun onComplete() = Unit
        })
        return started
    }

    private fun finish(request: TaskRequest, result: AdLoadResult, message: String) {
        waiting.remove(request)?.accept(TaggedValue(request, result, message))
    }

    override fun startPlugin(
        request: TaskRequest,
        spec: PluginSpec,
        callback: ValueConsumer<TaggedValue<TaskRequest>>,
    ): PluginHandle {
        val show = Show(request, spec, callback)
        if (Engine.getInstance().isADReady(request.key)) show.open()
        else schedule(request) { if (it.source == AdLoadResult.LOADED) show.open() else callback.accept(it) }
        return show
    }

    /** Opens a position's best loaded ad into [spec] and reports what becomes of it. */
    private class Show(
        val request: TaskRequest,
        val spec: PluginSpec,
        val callback: ValueConsumer<TaggedValue<TaskRequest>>,
    ) : PluginHandle, AdHost, AdBridge.AdListener {
        fun open() {
            spec.setBoundTag(request.key)
            val ready = Engine.getInstance().getReadyParam(request.key)
            val material = AdManager.getInstance().getAdHandlerFor(ready)
            val renderer = request.target
            val parent = spec.parent
            if (ready != null && material != null && renderer != null && parent != null) render(ready, material, renderer, parent)
            else AdBridge.getShared().showAd(request.key, ready, this, this)
        }

        /** Lays the native ad out with the app's renderer; its network counts the exposure of the views handed to it. */
        private fun render(ready: AdRequest, material: AdInfo2, renderer: AdRenderer, parent: ViewGroup) {
            AdBridge.getShared().registerListener(ready, this)
            val item = DialogSpec(0, material.title ?: "", material.desc ?: "", material.mediaView ?: View(parent.context), 0,
                material.imageList, material.buttonText ?: "", material.desc ?: "", material.logoBitmap)
            item.viewGroupMap = PairConsumer { container, views -> material.registerView(AdViewHolder.Builder(container).build(), views, null) }
            parent.addView(renderer.createView(parent.context, parent, item))
            renderer.registerView(parent.context, parent, item)
        }

        override fun addView(view: View, tag: String) {
            spec.parent?.addView(view)
        }

        override fun getActivity(): Activity? = spec.activity ?: Engine.getInstance().activity

        private fun report(result: AdLoadResult, message: String = "") =
            callback.accept(TaggedValue(request, result, message))

        override fun onLoadFailed(error: AdError2) = report(AdLoadResult.FAILED, error.errorMessage)
        override fun onShowFailed(adRequest: AdRequest, error: AdError2) = report(AdLoadResult.FAILED, error.errorMessage)
        override fun onShown(adRequest: AdRequest) = report(AdLoadResult.SHOWN)
        override fun onFinished(adRequest: AdRequest) = report(AdLoadResult.SUCCESS)
        override fun onClosed(adRequest: AdRequest) = report(AdLoadResult.CLOSED)
        override fun onDismissed(adRequest: AdRequest) {
            spec.close()
            report(AdLoadResult.DISMISSED)
        }
    }
}
