// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.bean;

import androidx.annotation.NonNull;

/** One withdrawal level: its id, amount, whether it was taken and the videos it needs. */
public final class WithdrawalLevelConfig {
    private final String wlevelId;
    private final float withdrawalAmount;
    private final boolean isWithdrawn;
    private final int minRedPacketTimes;

    public WithdrawalLevelConfig(@NonNull String wlevelId, float withdrawalAmount,
                                 boolean isWithdrawn, int minRedPacketTimes) {
        this.wlevelId = wlevelId;
        this.withdrawalAmount = withdrawalAmount;
        this.isWithdrawn = isWithdrawn;
        this.minRedPacketTimes = minRedPacketTimes;
    }

    @NonNull
    public String getWlevelId() {
        return wlevelId;
    }

    public float getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public boolean getIsWithdrawn() {
        return isWithdrawn;
    }

    public int getMinRedPacketTimes() {
        return minRedPacketTimes;
    }
}
