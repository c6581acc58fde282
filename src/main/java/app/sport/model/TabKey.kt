/*
 * Holds one tab's id, title, level and position as a Gson-mapped value with single-letter JSON
 * keys, compared and hashed by all four fields.
 */
package app.sport.model

import com.u.ba.StringDecoder
import com.google.gson.annotations.SerializedName

class TabKey(
    @field:SerializedName("t") val tabId: Int = -1,
    @field:SerializedName(
        "n"
    ) val title: String? = null, @field:SerializedName("a") val level: Int = 0,
    @field:SerializedName(
        "v"
    ) val position: Int = 0
) {
    override fun toString(): String {
        return StringDecoder.decode(
            byteArrayOf(),
            57
        ) + tabId + StringDecoder.decode(byteArrayOf(), 83) + title + StringDecoder.decode(
            byteArrayOf(),
            1
        ) + level + StringDecoder.decode(byteArrayOf(), 243) + position + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabKey) return false
        if (tabId != other.tabId) return false
        if (title != other.title) return false
        if (level != other.level) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tabId
        // A null title contributes 0; for example, tabId 1, null title, level 2 and position 3
        // give 31, then 963, then 29856.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + level
        result = 31 * result + position
        return result
    }
}
