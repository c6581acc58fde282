package app.ui.history

import app.data.entity.PunchRecord as ListItem
import app.data.key.PunchRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job that a click on a habit launches (PunchListClickHandler): the repository checks the habit in. */
class PunchItemJob(val item: ListItem, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PunchRepository.archiveReminder(item)
}
