/*
 * Queues Runnables and runs them on the calling thread only while the owner is at least RESUMED.
 * Work enqueued earlier waits until the observer's onResume drains it. The running flag lets one
 * drain at a time, and tasks is locked for every add and poll. refresh re-registers the observer
 * when the owner hands out a different Lifecycle object.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.observer.LifecycleCallbacks
import app.lifecycle.observer.addObserver
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleTaskQueue(
    private val owner: LifecycleOwner
) {

    private val tasks = LinkedList<Runnable>()
    private val running = AtomicBoolean(false)

    private val observer = LifecycleRef()

    init { observe(owner) }

    fun refresh() {
        val candidate = owner.lifecycle
        // The observer's lifecycle is weakly held, so this also differs once the old one was
        // collected.
        if (candidate != observer.lifecycle) {
            observe(owner)
            if (isResumed) tryDrain()
        }
    }

    fun enqueue(block: Runnable) {
        synchronized(tasks) { tasks.add(block) }
        if (isResumed) tryDrain()
    }

    private fun observe(owner: LifecycleOwner) {
        val lc = owner.lifecycle
        lc.addObserver(observer)
        observer.lifecycle = lc
    }

    private fun tryDrain() {
        // A task that enqueues more work during a drain only adds it, and this same loop then
        // picks it up.
        if (running.compareAndSet(false, true)) {
            drain()
            running.compareAndSet(true, false)
        }
    }

    private fun drain() {
        synchronized(tasks) { if (tasks.isEmpty()) return }
        while (true) {
            // Each task is polled under the lock but run outside it, so a task can enqueue without
            // blocking. The loop ends when poll returns null on an empty queue.
            val task = try { synchronized(tasks) { tasks.poll() } } catch (_: Exception) { null } ?: break
            task.run()
        }
    }

    val isResumed: Boolean get() =
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    inner class LifecycleRef : LifecycleCallbacks {
        private var ref: WeakReference<Lifecycle>? = null
        var lifecycle: Lifecycle?
            get() = ref?.get()
            set(v) {
                // Null clears the weak reference, so the getter then returns null.
                if (v != null) ref = WeakReference(v)
                else { ref?.clear(); ref = null }
            }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            tryDrain()
        }
    }
}
