/*
 * Holds reward counts, money totals and the reward entries; only rewardList lacks a default.
 */
package com.vellafen.popup.ui.entity

data class FakerUserEntity(
    var totalNum: Int = 50,
    val rewardNum: Int = 50,
    var totalMoney: Int = 100,
    val rewardMoney: Int = 0,
    var rewardList: List<FakerUserItem>
)
