package app.cache.monitor.config

import com.google.gson.annotations.SerializedName
import java.util.HashMap

class RuleConfig {
    // ========= 1. 查询间隔 =========
    @SerializedName("queryInvTime")
    var queryInvTime: String? = null

    val queryInvTimeOrDefault: Long
        get() = queryInvTime?.toLongOrNull() ?: 30L

    // （可选）解析延迟
    @SerializedName("delayRank")
    var delayRank: List<RankDelay>? = null

    fun parseDelayRankMap(): HashMap<Pair<Long, Long>, Long> {
        val result = HashMap<Pair<Long, Long>, Long>()
        delayRank?.forEach {
            val parts = it.rank.split(*arrayOf<String>())
            if (parts.size == 2) {
                val start = parts[0].toLongOrNull() ?: 0L
                val end = parts[1].toLongOrNull() ?: 0L
                val delay = it.delay.toLongOrNull() ?: 0L
                result[start to end] = delay
            }
        }
        return result
    }

    // ========= 2. 是否启用 =========
    @SerializedName("enable")
    var enable: String? = null

    // ========= 3. 排除列表 =========
    @SerializedName("ruleOutList")
    var ruleOutList: List<String>? = null
}
