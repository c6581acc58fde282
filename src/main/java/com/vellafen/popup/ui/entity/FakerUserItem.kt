/*
 * Holds one reward entry and gives it value equality over all four fields, with a hash that agrees
 * with it.
 */
package com.vellafen.popup.ui.entity

data class FakerUserItem(
    val portrait: String,
    val name: String,
    val rewardTime: Long,
    val rewardMoney: Float
) {
    /**
     * Checks the same four fields that hashCode mixes, so equal items always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FakerUserItem) return false

        if (portrait != other.portrait) return false
        if (name != other.name) return false
        if (rewardTime != other.rewardTime) return false
        // Boxed float equality: NaN equals NaN, 0.0f differs from -0.0f
        if (rewardMoney.compareTo(other.rewardMoney) != 0) return false

        return true
    }

    /**
     * Folds each field hash in with multiplier 31; the float hash comes from its bits, so 0.0f and
     * -0.0f hash differently, as compareTo treats them.
     */
    override fun hashCode(): Int {
        var result = portrait.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + rewardTime.hashCode()
        result = 31 * result + rewardMoney.hashCode()
        return result
    }
}
