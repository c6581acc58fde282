/*
 * Holds one list entry's index, group id, title, level and type, plus a mutable checked flag, with
 * value equality over all six.
 */
package app.model2

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

class ListItem constructor(
    val index: Int = 0,
    val groupId: Int = 0,
    val title: String,
    val level: Int = 0,
    val type: Int = -1,
    var checked: Boolean = false
)
{
    /**
     * Compares the mutable checked flag as well, so two items stop being equal once only one is
     * toggled.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ListItem) return false

        if (index != other.index) return false
        if (groupId != other.groupId) return false
        if (title != other.title) return false
        if (level != other.level) return false
        if (type != other.type) return false
        return checked == other.checked
    }

    /**
     * Combines the same six fields as equals with the 31-multiplier pattern, so the hash changes
     * whenever checked changes.
     */
    override fun hashCode(): Int
    {
        var result = index
        result = 31 * result + groupId
        result = 31 * result + title.hashCode()
        result = 31 * result + level
        result = 31 * result + type
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String
    {
        // Joins each field value after a string returned by a decoder call, ending with a closing
        // parenthesis.
        return StringDecoder.decode(byteArrayOf(), 55) + index +
            NativeStringDecoder.decode(byteArrayOf(), 111) + groupId +
            StringDecoder.decode(byteArrayOf(), 16) + title +
            NativeStringDecoder.decode(byteArrayOf(), 217) + level +
            NativeStringDecoder.decode(byteArrayOf(), 118) + type +
            NativeStringDecoder.decode(byteArrayOf(), 145) + checked + ")"
    }

    companion object
}
