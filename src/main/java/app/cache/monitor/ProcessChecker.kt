/*
 * isMainProcess asks ProcessNameReader on every read whether the held name is foreign to the
 * application; current() wraps the running process's name.
 */
package app.cache.monitor

import app.base.AppContext
import app.binding.cache.ProcessNameReader

/** The process the code runs in. */
class ProcessChecker(val processName: String) {
    val isMainProcess: Boolean
        get() = !ProcessNameReader.isForeignProcess(AppContext.application, processName)

    companion object {
        fun current(): ProcessChecker = ProcessChecker(ProcessNameReader.currentProcessName)
    }
}
