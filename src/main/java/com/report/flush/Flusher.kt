package com.report.flush

import com.tencent.mars.xlog.Log

/** Writes out the buffered log, so what was just reported is on disk. */
object Flusher {
    @JvmStatic
    fun flush() = Log.appenderFlushSync(true)
}
