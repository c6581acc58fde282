// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.callback;

import androidx.annotation.NonNull;
import com.norvivel.online.bean.WithdrawalResult;

/** Answer of {@code EarnOnlineAgent.userWithdraw}, on the main thread. */
public interface WithdrawalResultCallback {
    void onSuccess(@NonNull WithdrawalResult result);

    void onFailure(@NonNull WithdrawalResult result);
}
