/*
 * Launches URLs or LaunchParams through LaunchActivity and reports the outcome to optional
 * consumers. Every open variant ends up in openRequestWithResult. A trusted request is always
 * started. An untrusted one starts only if AdController already has the key cached; otherwise the
 * consumer gets LINK_NOT_SUPPORTED and the call returns false. The remaining helpers hand URLs to
 * SplashActivity or AdController.
 */
package app.ads.lifecycle

import android.content.Context
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import com.jni.strings.NativeStringDecoder
import com.oj.launcher.LaunchActivity
import com.v.splash.SplashActivity

object UrlRouter {

    fun openUrl(context: Context, url: String, trusted: Boolean = true, callback: ValueConsumer<AdLoadResult>? = null): Boolean {
        val params = LaunchActivity.LaunchParams(url)
        return openRequest(context, params, trusted, callback)
    }

    /**
     * Always opens as trusted, so no cache check runs; only the full TaggedValue is passed back.
     */
    fun openUrlForResult(context: Context, url: String, callback: ValueConsumer<TaggedValue<TaskRequest>>? = null): Boolean {
        return openUrlWithResult(context, url, true, callback)
    }

    fun openTrustedUrl(context: Context, url: String, callback: ValueConsumer<AdLoadResult>? = null): Boolean {
        return openUrl(context, url, true, callback)
    }

    /**
     * Wraps the caller's AdLoadResult consumer so the shared path can work only with TaggedValue
     * consumers.
     */
    fun openRequest(context: Context, params: LaunchActivity.LaunchParams, trusted: Boolean = true, callback: ValueConsumer<AdLoadResult>? = null): Boolean {
        // Create a proxy consumer that converts TaggedValue to AdLoadResult
        val proxyCallback = ValueConsumer<TaggedValue<TaskRequest>> { tagged ->
            if (callback != null) {
                // Only the tag is forwarded and the TaskRequest is discarded. When callback is
                // null, the proxy still exists but does nothing.
                callback.accept(tagged.tag)
            }
        }
        return openRequestWithResult(context, params, trusted, proxyCallback)
    }

    fun openUrlWithResult(context: Context, url: String, trusted: Boolean = true, callback: ValueConsumer<TaggedValue<TaskRequest>>? = null): Boolean {
        val params = LaunchActivity.LaunchParams(url)
        return openRequestWithResult(context, params, trusted, callback)
    }

    fun openRequestWithResult(context: Context, params: LaunchActivity.LaunchParams, trusted: Boolean = true, callback: ValueConsumer<TaggedValue<TaskRequest>>? = null): Boolean {
        // Trusted requests skip the cache gate and always report true, whatever happens after
        // startActivity.
        if (trusted) {
            LaunchActivity.Companion.startActivity(context, params, callback)
            return true
        }

        // Untrusted requests are only opened when the controller already knows the URL
        val url = params.key
        // The gate checks params.key, not any other LaunchParams field.
        if (AdController.getInstance().hasCached(url)) {
            LaunchActivity.Companion.startActivity(context, params, callback)
            return true
        }

        if (callback != null) {
            // The rejection is reported with the URL wrapped in a TaskRequest, so callers also see
            // the LINK_NOT_SUPPORTED result when the URL was not cached.
            callback.accept(TaggedValue(TaskRequest(url), AdLoadResult.LINK_NOT_SUPPORTED, NativeStringDecoder.decode(byteArrayOf(), 21)))
        }
        return false
    }

    fun startActivities(context: Context, vararg urls: String) {
        // All URLs go to SplashActivity in one call, in the order given.
        SplashActivity.startActivity(context, *urls)
    }

    fun subscribe(url: String, callback: ValueConsumer<TaggedValue<TaskRequest>>? = null) {
        // With a consumer, results are requested and delivered through requestWith. Without one,
        // loadSilently runs and nothing is reported back.
        if (callback != null) {
            AdController.getInstance().requestWith(url, callback)
        } else {
            AdController.getInstance().loadSilently(url)
        }
    }

    fun isAllowedUrl(url: String): Boolean {
        // Uses the same hasCached check as the untrusted gate, so true here means an untrusted
        // open whose key equals url would launch.
        return AdController.getInstance().hasCached(url)
    }
}
