package core.thread

import android.os.HandlerThread

/** The app's one background worker thread, started on first use. */
object WorkerThreads {
    private val thread by lazy { HandlerThread("app-worker").apply { start() } }

    fun get(): HandlerThread = thread
}
