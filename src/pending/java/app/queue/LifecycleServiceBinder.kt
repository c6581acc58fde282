/*
 * Binds an AdConnection to a banner view and ties it to the hosting Activity's lifecycle. bind
 * creates the connection's source with a callback, initializes the view, observes the owner's
 * lifecycle and registers the callback with AdBridge, storing the connection only at the end, so
 * startLoad does nothing until bind succeeds. destroy removes the observer and closes the
 * connection. ON_DESTROY reports one result through dispatchEvent.
 */
package app.queue

import ad.banner.view.AdBridge
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.nativeview.holder.AdConnection
import app.ads.nativeview.holder.AdEvent
import app.banner.view.BannerView
import app.crypt.strings.StringDecoder
import app.descriptor.table.AdLoadResult
import app.lifecycle5.ActivityResolver
import app.log.worker.channel.TaggedLogger
import app.logging4.BlockLogger
import app.prefs.holder.SettingsHolder
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

class LifecycleServiceBinder(val context: Context) : BannerView(context), LifecycleObserver {

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 8)
    }

    private var connection: AdConnection? = null

    override fun startLoad() {
        connection?.load()
    }


    /**
     * Returns false and leaves connection unset if any step throws; steps already run, such as
     * setAttached(true), are not undone.
     */
    fun bind(connection: AdConnection): Boolean {
        try {
            val contract = connection.getDescriptor()
            // The owner is null when the context has no LifecycleOwner Activity; then no lifecycle
            // observer is added.
            val owner = currentOwner()
            val listener = ConnectionCallback(contract.name)
            val handle = connection.createSource(
                context = context,
                rlsName = contract.name,
                lifecycleOwner = owner,
                listener = listener,
            )
            initialize(contract,handle)
            connection.setAttached(true)
            owner?.lifecycle?.addObserver(this)
            AdBridge.getShared().registerListener(connection.getHolder(), listener)
            this.connection = connection
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun destroy() {
        val owner = currentOwner()
        owner?.lifecycle?.removeObserver(this)
        connection?.close()
        connection = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        BlockLogger.log(SessionStore, NativeStringDecoder.decode(byteArrayOf(), 130), NativeStringDecoder.decode(byteArrayOf(), 221))
        // compareAndSet lets this event fire at most once, even if ON_DESTROY arrives after the
        // flag was already set.
        if (destroyedFlag().compareAndSet(false, true)) {
            dispatchEvent(AdLoadResult.LINK_NOT_SUPPORTED, "")
        }
    }

    inner class ConnectionCallback(rlsName: String) : TaggedLogger(rlsName) {
        override fun onFailure(event: AdEvent, message: String) {
            super.onFailure(event, message)
            BlockLogger.log(SettingsHolder, StringDecoder.decode(byteArrayOf(), 243), StringDecoder.decode(byteArrayOf(), 24) + event + StringDecoder.decode(byteArrayOf(), 240) + message)
            // Only events with a non-null result reach dispatchEvent.
            event.result?.let { dispatchEvent(it, message) }
        }
    }

    private fun currentOwner() = ActivityResolver.findLifecycleOwner(context)


}
