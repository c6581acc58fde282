/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves. Accepts and logs the
 * calls; nothing is sent anywhere. Only the members that the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** Reports that the app was woken by another app; here it is only logged. */
    public static void reportWakedData(Context context, Bundle extras, int wakeType) {
        Log.d("JPushInterface", "reportWakedData type " + wakeType + ", extras " + extras);
    }
}
