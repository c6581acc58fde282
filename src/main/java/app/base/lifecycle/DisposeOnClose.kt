/*
 * Wraps a StateHolder as a Closeable whose close disposes the holder.
 */
package app.base.lifecycle

import app.state.StateHolder
import java.io.Closeable

class DisposeOnClose(private val stateHolder: StateHolder) : Closeable {

    override fun close() {
        stateHolder.dispose()
    }
}
