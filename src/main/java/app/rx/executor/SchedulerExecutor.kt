/*
 * Adapts an RxJava Scheduler to Executor; each runnable goes to scheduleDirect and its Disposable
 * is dropped.
 */
package app.rx.executor

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor

/**
 * 基于调度器的执行器
 */
class SchedulerExecutor(private val scheduler: Scheduler) : Executor {
    override fun execute(runnable: Runnable) {
        scheduler.scheduleDirect(runnable)
    }
}
