/*
 * Models a content-free key whose text form is two decoded fragments followed by 0 and a closing
 * parenthesis.
 */
package app.util.placeholder

import app.strings.basic.codec.table.TableDecoder
import app.strings.buffer.codec.BufferDecoder

class EmptyKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyKey) return false

        // Any two EmptyKey instances are equal, since the class holds no state.
        return true
    }

    // Hashing is not supported; always throws.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        BufferDecoder.appendTo(byteArrayOf(), 45, builder, null)
        return builder.append(TableDecoder.decode(byteArrayOf(), 133)).append(0).append(')').toString()
    }
}
