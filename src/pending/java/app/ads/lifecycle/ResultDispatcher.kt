/*
 * Turns tagged load results into calls to a handler, which receives the tag fixed at construction,
 * an AdEventType chosen from the result's AdLoadResult tag, and the result's TaskRequest.
 */
package app.ads.lifecycle

import app.ads.api.ValueConsumer
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest

class ResultDispatcher(
    private val tag: String,
    private val handler: (String, AdEventType, TaskRequest) -> Unit
) : ValueConsumer<TaggedValue<TaskRequest>> {

    override fun accept(result: TaggedValue<TaskRequest>?) {
        // A null result is dropped without calling the handler.
        result?.let {
            // Each of the seven listed AdLoadResult values maps to the AdEventType of the same
            // name. Any other tag falls into the empty else and is ignored, so a new result kind
            // only reaches the handler once a branch is added here.
            when (it.tag) {
                AdLoadResult.SUCCESS -> handler(tag, AdEventType.SUCCESS, it.value)
                AdLoadResult.FAILED -> handler(tag, AdEventType.FAILED, it.value)
                AdLoadResult.CACHED -> handler(tag, AdEventType.CACHED, it.value)
                AdLoadResult.EXPIRED -> handler(tag, AdEventType.EXPIRED, it.value)
                AdLoadResult.LOADING -> handler(tag, AdEventType.LOADING, it.value)
                AdLoadResult.NO_FILL -> handler(tag, AdEventType.NO_FILL, it.value)
                AdLoadResult.LINK_NOT_SUPPORTED -> handler(tag, AdEventType.LINK_NOT_SUPPORTED, it.value)
                else -> {}
            }
        }
    }
}
