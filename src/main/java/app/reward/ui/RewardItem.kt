/*
 * Holds two ready-formatted texts shown in one row: a date label and a step value.
 */
package app.reward.ui

data class RewardItem(
    val label: String,
    val value: String
)
