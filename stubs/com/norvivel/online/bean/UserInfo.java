// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.bean;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.List;

/** A snapshot of the user's state kept by EarnOnlineAgent. */
public final class UserInfo {
    private final String userId;
    private final long currentBalance;
    private final int remainingVideoRewardTimes;
    private final int dailyRedPacketVideoViews;
    private final int rewardsIssuedCount;
    private final String withdrawalRuleDesc;
    private final List<String> withdrawalHistoryList;

    public UserInfo(@NonNull String userId, long currentBalance, int remainingVideoRewardTimes,
                    int dailyRedPacketVideoViews, int rewardsIssuedCount,
                    @NonNull String withdrawalRuleDesc, @NonNull List<String> withdrawalHistoryList) {
        this.userId = userId;
        this.currentBalance = currentBalance;
        this.remainingVideoRewardTimes = remainingVideoRewardTimes;
        this.dailyRedPacketVideoViews = dailyRedPacketVideoViews;
        this.rewardsIssuedCount = rewardsIssuedCount;
        this.withdrawalRuleDesc = withdrawalRuleDesc;
        this.withdrawalHistoryList = Collections.unmodifiableList(withdrawalHistoryList);
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    /** Gold held now. */
    public long getCurrentBalance() {
        return currentBalance;
    }

    /** Rewarded videos left today; -1 when there is no daily limit. */
    public int getRemainingVideoRewardTimes() {
        return remainingVideoRewardTimes;
    }

    /** Rewarded videos paid out today. */
    public int getDailyRedPacketVideoViews() {
        return dailyRedPacketVideoViews;
    }

    /** Rewards paid out in all. */
    public int getRewardsIssuedCount() {
        return rewardsIssuedCount;
    }

    @NonNull
    public String getWithdrawalRuleDesc() {
        return withdrawalRuleDesc;
    }

    /** Withdrawal records, each a JSON object (amount, status, status_desc, create_time). */
    @NonNull
    public List<String> getWithdrawalHistoryList() {
        return withdrawalHistoryList;
    }
}
