/*
 * Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which no registry serves: the AppLog
 * instance that AppLog.getInstance() returns and BDConvert takes. Only the members that AppLog delegates to.
 */
package com.bytedance.applog;

import android.content.Context;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    void onResume(Context context);

    void onPause(Context context);
}
