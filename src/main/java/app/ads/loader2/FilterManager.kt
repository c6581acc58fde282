package app.ads.loader2

import app.ads.api.ValueConsumer
import app.banner.view.TaggedValue
import app.descriptor.table.TaskRequest
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners that receive every load result the loader reports. */
class FilterManager private constructor() {
    private val callbacks = CopyOnWriteArrayList<ValueConsumer<TaggedValue<TaskRequest>>>()

    fun registerCallback(callback: ValueConsumer<TaggedValue<TaskRequest>>) {
        callbacks.addIfAbsent(callback)
    }

    fun unregisterCallback(callback: ValueConsumer<TaggedValue<TaskRequest>>) {
        callbacks.remove(callback)
    }

    fun listeners(): List<ValueConsumer<TaggedValue<TaskRequest>>> = callbacks

    companion object {
        private val instance = FilterManager()

        @JvmStatic
        fun instance(): FilterManager = instance
    }
}
