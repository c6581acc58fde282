/*
 * A sequential task queue that runs enqueued tasks one at a time inside a coroutine, where each
 * task's boolean result decides whether the run continues. Tasks either wrap a plain boolean
 * function or a callback-style function that resumes a continuation with its result. The companion
 * launch fills the queue through a builder lambda before starting drainTasks, so tasks and both
 * callbacks must be set before draining begins. An atomic running flag lets drainTasks run at most
 * once per instance.
 */
package app.taskqueue

import com.jni.strings.NativeStringDecoder
import app.log.core.Log2
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdError2 private constructor() {
    companion object {
        @JvmStatic fun create(): AdError2 {
            return AdError2()
        }

        /**
         * The builder runs synchronously on the new queue before anything is launched; with launch
         * false the caller must call drainTasks itself.
         */
        fun launch(scope: CoroutineScope, launch: Boolean = true, builder: (AdError2) -> Unit): AdError2 {
            val queue = create()
            builder(queue)
            if(launch) {
                scope.launch {
                    queue.drainTasks()
                }
            }
            return queue
        }
    }

    abstract class QueueTask {
        abstract suspend fun execute():Boolean
    }

    // Passes on only the first resume; any later resume is logged instead.
    class OnceContinuation(private val delegate: Continuation<Boolean>): Continuation<Boolean> {
        private val resumed = AtomicBoolean()
        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            if (resumed.compareAndSet(false, true)) {
                delegate.resumeWith(result)
            } else {
                Log2.trace(NativeStringDecoder.decodeString(byteArrayOf(), 99))
            }
        }
    }

    class BooleanFunctionTask(private val function: () -> Boolean) : QueueTask() {

        suspend fun executeInlined(): Boolean {
            return function()
        }

        override suspend fun execute(): Boolean {
            return executeInlined()
        }
    }

    class SuspendingFunctionTask(private val function: (Continuation<Boolean>) -> Unit) : QueueTask() {

        suspend fun executeInlined(): Boolean {
            // Suspends until function resumes the wrapped continuation; through OnceContinuation,
            // a callback that resumes twice delivers only its first result.
            return suspendCoroutine{function(
                OnceContinuation(
                    it
                )
            )}
        }

        override suspend fun execute(): Boolean {
            return executeInlined()
        }
    }

    private val tasks = LinkedList<QueueTask>()
    // Runs when a task returned false and stopped the run.
    var defaultBuilder: Runnable? = null
    // Runs when the queue was drained completely.
    var onError: Runnable? = null
    private val running = AtomicBoolean(false)

    fun enqueue(task: QueueTask) {
        tasks.offer(task)
    }

    // Runs the queued tasks in order until one returns false or the queue is empty; only the first call does anything.
    suspend fun drainTasks() {
        // The flag is never reset, so any later call returns at once, even after the first run has
        // finished.
        if (!running.compareAndSet(false, true)) return

        var task: QueueTask? = null
        var shouldStop: Boolean = false
        var hasPrevious: Boolean = false
        do {
            try {
                task = tasks.pop()
            } catch (e: Exception) {
                // pop() throws once the queue is empty
                hasPrevious = true
                break
            }
            // A false result sets shouldStop; for results true then false, the remaining tasks
            // stay queued and the run ends in defaultBuilder.
            shouldStop = if (task != null) !task.execute() else true
        }while(!shouldStop)

        if(hasPrevious) {
            onError?.run()
        }else {
            defaultBuilder?.run()
        }
    }

    /**
     * Adds the task to the queue passed in, which need not be this instance, and returns the task.
     */
    fun enqueueBoolean(queue: AdError2, function: () -> Boolean): QueueTask {
        val command = BooleanFunctionTask(function)
        queue.enqueue(command)
        return command
    }

    fun enqueueSuspending(queue: AdError2, function: (Continuation<Boolean>) -> Unit): QueueTask {
        val command = SuspendingFunctionTask(function)
        queue.enqueue(command)
        return command
    }
}
