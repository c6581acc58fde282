/*
 * Stand-in for the JPush SDK's WakedResultReceiver (cn.jpush.android.service), which no registry serves: a
 * BroadcastReceiver that the app subclasses. onReceive hands the wake type from the intent to onWake.
 * Only the members that the app uses.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    /** The int extra holding the wake type. */
    private static final String EXTRA_WAKE_TYPE = "cn.jpush.android.WAKE_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent == null ? 0 : intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(int wakeType) {
    }
}
