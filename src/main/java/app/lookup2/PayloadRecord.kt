package app.lookup2

import app.route.resolver.CountdownState
import app.selrevex.RewardManager

/**
 * What a reward dialog of one flow works with: the earn SDK's reward channel ([kindName]), the ad position shown in
 * the dialog ([subscriptionKey]), the reward video's position ([requestKey]), the ad shown when the dialog closes
 * ([sourceName]) and the flow's key handed to the next page ([sourceKey]).
 */
class PayloadRecord(val state: CountdownState) {
    val kindName: String get() = state.name
    val subscriptionKey: String get() = state.name
    val requestKey: String get() = state.name
    val sourceName: String get() = state.name
    val sourceKey: String get() = state.name

    /** The gold the flow gives without the video. */
    val amount: Int get() = RewardManager.queryDefaultRewardAmount(kindName)

    /** How many more times the flow's reward pops up today. */
    fun pendingCount(): Int = RewardManager.getPopUpTimes(kindName)
}
