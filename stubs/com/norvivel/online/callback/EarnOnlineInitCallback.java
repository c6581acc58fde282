// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.callback;

import androidx.annotation.Nullable;

/** Told on the main thread whether {@code EarnOnlineAgent.initSDK} worked. */
public interface EarnOnlineInitCallback {
    void initSuccess();

    void initFailure(@Nullable String message);
}
