/*
 * Tracks the lifecycle state of an ad and applies each state change on the Android main thread.
 * updateState hands its work to postToMain, which runs it inline when already on the main looper
 * and posts it through mainHandler otherwise. Inside, one AtomicBoolean per event group lets only
 * the first arrival of that event reach setState. Subclasses can override setState to react, and
 * they inherit delayed-callback scheduling from DialogSpec.
 */
package app.log.worker.channel

import android.os.Handler
import android.os.Looper
import app.ads.api.ValueConsumer
import app.ads.nativeview.holder.AdEvent
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdError2 : DialogSpec() {

    companion object {
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 0)
    }

    /**
     * Bound to the main looper, so posted actions run on the UI thread whichever thread calls
     * postToMain.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock time taken once at construction, used as the base for getElapsedMillis.
     */
    private val startTimeMillis = System.currentTimeMillis()

    var state: AdEvent = AdEvent.IDLE
        private set
    /**
     * Each flag guards one event group through compareAndSet, so the first arrival wins even when
     * callers race; nothing in this class clears them.
     */
    private val isLoading = AtomicBoolean(false)
    private val isRefreshing = AtomicBoolean(false)
    private val isError = AtomicBoolean(false)
    private val isEmptyState = AtomicBoolean(false)
    private var isRetrying = AtomicBoolean(false)
    private var isFinished = AtomicBoolean(false)
    private var isCancelled = AtomicBoolean(false)
    private var isPaused = AtomicBoolean(false)
    private var isStopped = AtomicBoolean(false)


    /**
     * The base version stores only newState and ignores message; overrides receive both.
     */
    open fun setState(newState: AdEvent, message: String = "") {
        state = newState
    }

    val isError2: Boolean get() = isError.get()
    val isPaused2: Boolean get() = isPaused.get()
    val isStopped2: Boolean get() = isStopped.get()
    val isRetrying2: Boolean get() = isRetrying.get()
    val isCancelled2: Boolean get() = isCancelled.get()
    val isFinished2: Boolean get() = isFinished.get()
    val isEmpty2: Boolean get() = isEmptyState.get()
    val isRefreshing2: Boolean get() = isRefreshing.get()
    /**
     * Returns the time elapsed since this instance was created, in milliseconds.
     */
    fun getElapsedMillis(): Long {
        return System.currentTimeMillis() - startTimeMillis
    }


    /**
     * The consumer is always given true; on the main thread it runs synchronously before this
     * returns, otherwise later.
     */
    fun postToMain(action: ValueConsumer<Boolean>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.accept(true)
        } else {
            mainHandler.post { action.accept(true) }
        }
    }


    /**
     * Applies the new state on the main thread. Except for CANCELLED, each event
     * takes effect only the first time it arrives.
     *
     * @param event AdEvent representing the new state.
     * @param msg Optional message describing the state change.
     */
    fun updateState(event: AdEvent, msg: String = "") {
        // The event is checked only once the action runs on the main thread, so updateState never
        // changes state directly on the calling thread.
        postToMain(ValueConsumer { success ->
            when (event) {
                AdEvent.LOADING -> {
                    if (isLoading.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                AdEvent.REFRESHING -> {
                    if (isRefreshing.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                // ERROR and LOAD_ERROR share one flag: after LOAD_ERROR arrives, a later ERROR is
                // dropped.
                AdEvent.ERROR, AdEvent.LOAD_ERROR -> {
                    if (isError.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                AdEvent.EMPTY -> {
                    if (isEmptyState.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                AdEvent.RETRY, AdEvent.RETRY_ALT -> {
                    if (isRetrying.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                AdEvent.FINISHED -> {
                    if (isFinished.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                // Unlike the other groups, this is not gated, so every CANCELLED reaches setState
                // again.
                AdEvent.CANCELLED -> {
                    isCancelled.set(true)
                    setState(event, msg)
                }
                AdEvent.PAUSED -> {
                    if (isPaused.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                AdEvent.STOPPED -> {
                    if (isStopped.compareAndSet(false, true)) {
                        setState(event, msg)
                    }
                }
                else -> {
                    // Other events ignored
                }
            }
        })
    }
}
