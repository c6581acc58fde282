package app.ads.loader2

import app.ads.api.ValueConsumer
import app.banner.view.TaggedValue
import app.descriptor.table.Descriptor
import app.descriptor.table.TaskRequest
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners that receive every load result the loader reports, and the filters that keep an ad source from loading. */
class FilterManager private constructor() {
    private val callbacks = CopyOnWriteArrayList<ValueConsumer<TaggedValue<TaskRequest>>>()
    private val filters = CopyOnWriteArrayList<(Descriptor) -> Boolean>()

    /** Adds a filter; an ad source it answers true for is not loaded. */
    fun registerFilter(filter: (Descriptor) -> Boolean) {
        filters.add(filter)
    }

    fun isFiltered(descriptor: Descriptor): Boolean = filters.any { it(descriptor) }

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
