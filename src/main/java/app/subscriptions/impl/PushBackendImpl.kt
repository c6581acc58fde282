/*
 * Implements PushBackend without keeping any registration state. Each method logs a tag and a
 * message, built from a decoded prefix plus the call's target or names. The subscribe-style
 * methods then drive the passed AnalyticsClient's lifecycle callbacks themselves. Each callback
 * gets its own new TaskRequest built from the same target, and the owner, spec and adRenderer
 * arguments are never read.
 */
package app.subscriptions.impl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.nativead.render.AdRenderer
import app.descriptor.table.PluginSpec
import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.events.impl.AnalyticsClient
import app.events.impl.PushBackend
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

// Default backend: logs each call and reports the lifecycle events straight to the client.
class PushBackendImpl : PushBackend {

    companion object {
        private val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 212)
    }

    /**
     * Answers true for any target, including an empty one, because nothing is recorded that could
     * be checked.
     */
    override fun isRegistered(target: String): Boolean {
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 137),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 91) + target
        )
        return true
    }

    /**
     * Only logs: the context is not used and no setup happens, so calling this before or after the
     * other methods changes nothing.
     */
    override fun initialize(context: Context, vararg names: String) {
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 225),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 160) + names
        )
    }

    override fun registerSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient) {
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 170),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 181) + target
        )

        // Runs the whole lifecycle at once, in Android order from create to destroy. By the time
        // this returns, the client has seen a subscriber that has already ended.
        analyticsClient.onCreate(TaskRequest(target))
        analyticsClient.onStart(TaskRequest(target))
        analyticsClient.onResume(TaskRequest(target))
        analyticsClient.onPause(TaskRequest(target))
        analyticsClient.onStop(TaskRequest(target))
        analyticsClient.onDestroy(TaskRequest(target))
    }

    override fun subscribeWithCallbacks(
        owner: LifecycleOwner,
        target: String,
        spec: PluginSpec,
        adRenderer: AdRenderer?,
        analyticsClient: AnalyticsClient
    ) {
        // The tag and the message prefix come from the same decode call, so the message is that
        // tag followed by the target.
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 52),
            NativeStringDecoder.decode(byteArrayOf(), 52) + target
        )

        // Stops after start; unlike registerSubscriber, no resume, pause, stop or destroy is sent.
        analyticsClient.onCreate(TaskRequest(target))
        analyticsClient.onStart(TaskRequest(target))
    }

    override fun unregisterSubscriber(owner: LifecycleOwner, target: String, analyticsClient: AnalyticsClient) {
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 30),
            NativeStringDecoder.decode(byteArrayOf(), 51) + target
        )

        // Removes four of the six callbacks, create through pause; nothing is removed for stop or
        // destroy.
        analyticsClient.removeOnCreate(TaskRequest(target))
        analyticsClient.removeOnStart(TaskRequest(target))
        analyticsClient.removeOnResume(TaskRequest(target))
        analyticsClient.removeOnPause(TaskRequest(target))
    }

    override fun subscribe(owner: LifecycleOwner, target: String, spec: PluginSpec, analyticsClient: AnalyticsClient) {
        Log2.fatalWithTag(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 152),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 153) + target
        )

        // Sends the same two calls as subscribeWithCallbacks; spec is not read.
        analyticsClient.onCreate(TaskRequest(target))
        analyticsClient.onStart(TaskRequest(target))


    }
}
