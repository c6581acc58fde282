/*
 * Wraps a TaskRunner as a suspend CoroutineScope lambda that calls execute and ignores the scope.
 */
package app.coroutine.task

import app.taskqueue.Task as TaskRunner
import kotlinx.coroutines.CoroutineScope

class ClickTask(
    val task: TaskRunner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.execute()
    }
}
