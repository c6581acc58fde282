// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.bean;

import androidx.annotation.NonNull;

/** Outcome of a withdrawal check or request. */
public final class WithdrawalResult {
    private final boolean withdrawalStatus;
    private final String withdrawalDescription;

    public WithdrawalResult(boolean withdrawalStatus, @NonNull String withdrawalDescription) {
        this.withdrawalStatus = withdrawalStatus;
        this.withdrawalDescription = withdrawalDescription;
    }

    public boolean isWithdrawalStatus() {
        return withdrawalStatus;
    }

    @NonNull
    public String getWithdrawalDescription() {
        return withdrawalDescription;
    }
}
