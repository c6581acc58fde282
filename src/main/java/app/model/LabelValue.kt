/*
 * Holds a label and a value as a pair with value-based equality, so two instances with equal
 * strings compare and hash alike.
 */
package app.model

import com.jni.strings.NativeStringDecoder

class LabelValue(
    val label: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelValue) return false
        if (label != other.label) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the two hashes with multiplier 31 and uses exactly the fields that equals
        // compares, so equal pairs always share a hash.
        return label.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return NativeStringDecoder.decode(byteArrayOf(), 93) +
            label +
            NativeStringDecoder.decode(byteArrayOf(), 62) +
            value + ")"
    }
}
