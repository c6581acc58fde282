// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.bean;

/** Reward settings of one reward channel. */
public final class RewardConfig {
    private final boolean goldAmountFixed;
    private final int popUpTimes;
    private final int delayedAutoReward;

    public RewardConfig(boolean goldAmountFixed, int popUpTimes, int delayedAutoReward) {
        this.goldAmountFixed = goldAmountFixed;
        this.popUpTimes = popUpTimes;
        this.delayedAutoReward = delayedAutoReward;
    }

    /** True when the amount does not depend on the score passed in. */
    public boolean isGoldAmountFixed() {
        return goldAmountFixed;
    }

    /** How many rewards this channel has issued so far. */
    public int getPopUpTimes() {
        return popUpTimes;
    }

    /** Seconds before a reward is issued without a tap. */
    public int getDelayedAutoReward() {
        return delayedAutoReward;
    }
}
