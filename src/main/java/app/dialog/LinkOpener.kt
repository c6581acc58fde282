package app.dialog

import android.content.Context
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.foreground.ForegroundAware
import com.jni.strings.NativeStringDecoder
import com.talrevo.LoadingActivity

/**
 * Entry point for opening links through the loading bridge.
 *
 * Handles cache checking, activity launching, and result wiring.
 */
object LinkOpener {

    /** Opens using [LoadingActivity.LaunchArgs], delivering only the load result. */
    fun openArgs(
        context: Context,
        args: LoadingActivity.LaunchArgs,
        freshLoad: Boolean = true,
        callback: ValueConsumer<AdLoadResult>? = null,
    ): Boolean = launch(context, args, freshLoad) { deliver(callback, it) }

    /** Opens a URL; without [freshLoad] it only opens when a cached bundle exists. */
    fun openUrl(
        context: Context,
        url: String,
        freshLoad: Boolean = true,
        callback: ValueConsumer<AdLoadResult>? = null,
    ): Boolean = openArgs(context, LoadingActivity.LaunchArgs(url), freshLoad, callback)

    /** Opens a URL, delivering the tagged result. */
    fun openUrlTagged(
        context: Context,
        url: String,
        freshLoad: Boolean = true,
        callback: ValueConsumer<TaggedValue<TaskRequest>>? = null,
    ): Boolean = launch(context, LoadingActivity.LaunchArgs(url), freshLoad, callback)

    /** Opens a URL with [freshLoad] set, delivering the tagged result. */
    fun openUrlTaggedForced(
        context: Context,
        url: String,
        callback: ValueConsumer<TaggedValue<TaskRequest>>? = null,
    ): Boolean = openUrlTagged(context, url, true, callback)

    /** Opens a URL with [freshLoad] set, skipping the cache check. */
    fun openUrlForced(
        context: Context,
        url: String,
        callback: ValueConsumer<AdLoadResult>? = null,
    ): Boolean = openUrl(context, url, true, callback)

    /** Checks whether a cached ad bundle already exists for a URL. */
    fun isCached(url: String): Boolean =
        AdController.getInstance().hasCached(url)

    /** Pre-loads an ad result, optionally with a callback. */
    fun preload(url: String, onResult: ValueConsumer<TaggedValue<TaskRequest>>? = null) {
        if (onResult != null) AdController.getInstance().requestWith(url, onResult)
        else AdController.getInstance().loadSilently(url)
    }

    /** Launches the loading activity; without [freshLoad] it requires a cached bundle. */
    fun launch(
        context: Context,
        args: LoadingActivity.LaunchArgs,
        freshLoad: Boolean = true,
        callback: ValueConsumer<TaggedValue<TaskRequest>>? = null,
    ): Boolean {
        if (!freshLoad && !AdController.getInstance().hasCached(args.url)) {
            callback?.accept(TaggedValue(
                TaskRequest(args.url),
                AdLoadResult.LINK_NOT_SUPPORTED,
                NativeStringDecoder.decode(byteArrayOf(), 143),
            ))
            return false
        }
        LoadingActivity.startActivity(context, args, ResultHandler(context, callback))
        return true
    }

    private fun deliver(callback: ValueConsumer<AdLoadResult>?, tagged: TaggedValue<TaskRequest>) {
        callback?.accept(tagged.source)
    }

    class ResultHandler(
        private val context: Context,
        private val callback: ValueConsumer<TaggedValue<TaskRequest>>?,
    ) : ValueConsumer<TaggedValue<TaskRequest>> {

        override fun accept(tagged: TaggedValue<TaskRequest>) {
            callback?.accept(tagged)
            if (tagged.source == AdLoadResult.OPENED && context is ForegroundAware) {
                context.setForeground(false)
            }
        }
    }
}
