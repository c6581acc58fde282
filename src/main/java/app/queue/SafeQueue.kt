/*
 * A FIFO queue over ConcurrentLinkedQueue: enqueue and push both append at the tail, and dequeue
 * takes from the head, returning null when empty.
 */
package app.queue

import app.crypt.strings.StringDecoder
import java.util.concurrent.ConcurrentLinkedQueue

class SafeQueue<T> {

    private val items = ConcurrentLinkedQueue<T>()

    fun enqueue(item: T) {
        items.add(item)
    }

    fun dequeue(): T? {
        return items.poll()
    }

    fun isNotEmpty(): Boolean {
        // ConcurrentLinkedQueue.size walks the whole queue, so this check costs linear time.
        return items.size > 0
    }

    companion object {
        @JvmField
        val label: String = StringDecoder.decode(byteArrayOf(), 235)
    }

    fun size(): Int = items.size

    // Check if a specific item exists
    fun contains(item: T): Boolean = items.contains(item)

    fun push(item: T) {
        items.add(item)
    }

    fun remove(o: T) = items.remove(o)
}
