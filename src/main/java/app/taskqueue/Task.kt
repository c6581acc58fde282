package app.taskqueue

import java.util.concurrent.atomic.AtomicBoolean

/** Work that is done once: [run] calls [execute] the first time only. */
abstract class Task : Runnable {
    private val done = AtomicBoolean()

    abstract fun execute()

    override fun run() {
        if (done.compareAndSet(false, true)) execute()
    }
}
