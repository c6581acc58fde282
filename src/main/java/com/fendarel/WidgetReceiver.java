package com.fendarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives a tap on the widget and opens the app's launcher activity as a widget launch. */
public class WidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.putExtra("launchType", "widget_launch");
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
