package app.treasure

/**
 * *数据类*
 */
data class RewardItem(
    val key: String,
    val score: Int   // 金额
)
