// Stand-in for the earn SDK (not served by any registry); withdrawals are refused.
package com.norvivel.online.callback;

import androidx.annotation.NonNull;
import com.norvivel.online.bean.UserInfo;

/** Answer of {@code EarnOnlineAgent.queryUserInfo}, on the main thread. */
public interface UserInfoQueryCallBack {
    void onSuccess(@NonNull UserInfo userInfo);

    void onError(@NonNull String message);
}
