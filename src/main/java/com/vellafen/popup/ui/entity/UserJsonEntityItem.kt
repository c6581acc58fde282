/*
 * Pairs a head image string with a nickname; two items are equal exactly when both strings match.
 */
package com.vellafen.popup.ui.entity

data class UserJsonEntityItem(
    val headImg: String,
    val nickName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserJsonEntityItem) return false

        if (headImg != other.headImg) return false
        if (nickName != other.nickName) return false

        return true
    }

    /**
     * Starts from headImg's hash, then computes 31 times that plus nickName's hash, matching the
     * two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = headImg.hashCode()
        result = 31 * result + nickName.hashCode()
        return result
    }
}
