// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.bean;

import androidx.annotation.NonNull;

/** Outcome of issuing a reward: the gold added and the balance after it. */
public final class RewardResult {
    private final boolean issuanceStatus;
    private final String issuanceDescription;
    private final int issuedGold;
    private final int currentGoldBalance;

    public RewardResult(boolean issuanceStatus, @NonNull String issuanceDescription,
                        int issuedGold, int currentGoldBalance) {
        this.issuanceStatus = issuanceStatus;
        this.issuanceDescription = issuanceDescription;
        this.issuedGold = issuedGold;
        this.currentGoldBalance = currentGoldBalance;
    }

    public boolean isIssuanceStatus() {
        return issuanceStatus;
    }

    @NonNull
    public String getIssuanceDescription() {
        return issuanceDescription;
    }

    public int getIssuedGold() {
        return issuedGold;
    }

    public int getCurrentGoldBalance() {
        return currentGoldBalance;
    }
}
