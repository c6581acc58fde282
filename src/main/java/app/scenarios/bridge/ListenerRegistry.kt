package app.scenarios.bridge

import app.crypt.strings.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Thread-safe registry for scenario event listeners.
 */
internal class ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<ScenarioListener>()

    /**
     * Adds a listener to the registry.
     *
     * @param listener The listener to add
     * @return true if the listener was added, false if already present
     */
    fun add(listener: ScenarioListener): Boolean {
        return listeners.addIfAbsent(listener)
    }

    /**
     * Removes a listener from the registry.
     *
     * @param listener The listener to remove
     * @return true if the listener was removed, false if not found
     */
    fun remove(listener: ScenarioListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * Dispatches an event to all registered listeners.
     * A failure in a listener is logged and ends the dispatch.
     *
     * @param key The event key
     * @param value The event value
     */
    fun dispatch(key: String, value: String) {
        try {
            listeners.forEach { listener ->
                listener.reportEvent(key, value)
            }
        } catch (exception: Throwable) {
            Logger.logError(
                StringDecoder.decode(byteArrayOf(), 115),
                StringDecoder.decode(byteArrayOf(), 83),
                exception
            )
        }
    }
}
