/*
 * Stand-in for the ByteDance / Ocean Engine conversion SDK (com.bytedance.ads.convert), which no registry
 * serves. Accepts and logs the call; nothing is sent anywhere. Only the members that the app calls.
 */
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.IAppLogInstance;

public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IAppLogInstance appLog) {
        Log.d("BDConvert", "init, AppLog instance set: " + (appLog != null));
    }
}
