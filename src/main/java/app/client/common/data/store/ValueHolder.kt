package app.client.common.data.store

import app.logging4.BlockLogger

/** A logger whose tag is a value kept by the subclass. */
abstract class ValueHolder : BlockLogger() {
    abstract fun putValue(value: String)

    abstract fun readValue(): String

    override var tag: String
        get() = readValue()
        set(value) = putValue(value)

    val instance: BlockLogger
        get() = this
}
