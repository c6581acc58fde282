/*
 * A home-screen widget provider that shows one image and, when tapped, opens the app's main
 * activity with extras marking a widget launch. onUpdate builds one shared RemoteViews and passes
 * it to updateWidgets, which sets the image, appends an entry to the stored widget_style string
 * and binds the click PendingIntent. onEnabled and onDisabled move a widget_num counter in
 * namespaced preferences up and down. onEnabled and onDeleted report add and delete events to
 * DashboardFragment and AnalyticsClient. onReceive lets the base class dispatch first, then logs
 * the launch extras, and limits its final log to one broadcast per second through a static
 * timestamp.
 */
package com.ads.init;

import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.NamespacedPrefs;
import kit.app.main.DashboardFragment;
import kit.app.main.AdLoader;
import kit.app.main.DialogSpec;
import kit.app.main.stats.AnalyticsClient;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.RemoteViews;

import com.gallaren.treasure.R;

import java.util.List;
import java.util.Random;

public class RedPackWidget extends AppWidgetProvider {
    public static String TAG = "RedPackWidget";
    /**
     * Static, so every provider instance and every call shares it; created once by
     * createRemoteViews, and each update changes the same views object.
     */
    public static RemoteViews remoteViews;

    /**
     * Time in milliseconds of the last broadcast that passed the one-second gate in onReceive; the
     * initial zero lets the first broadcast through.
     */
    public static long lastReceiveTime = 0;

    // Looks up an INFO activity of the package, falling back to its LAUNCHER activity.
    public static String resolveActivityName(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(str);
        List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(str);
            queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        }
        // Null when neither query matches; otherwise the class name of the first match, in the
        // order PackageManager returned them.
        if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
            return null;
        }
        return ((ResolveInfo) queryIntentActivities.get(0)).activityInfo.name;
    }

    public final void createRemoteViews(Context context) {
        // Only the first call builds the views; later calls keep the existing object even when
        // passed a different context.
        if (remoteViews == null) {
            LogUtil.logDebugTraced(TAG, "createRemoteViews");
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.l2o);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.logDebugTraced(TAG, "onUpdate");
        // Skips all work when the system passes a null manager or a null id array.
        if (appWidgetManager != null && appWidgetIds != null) {
            createRemoteViews(context);
            updateWidgets(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // The DashboardFragment event is sent only when a dialog spec exists; the AnalyticsClient
        // calls below run either way.
        if (DashboardFragment.dialogSpec != null)
            DashboardFragment.reportEvent(context, ((AnalyticsClient.WidgetEvents) null).widgetDeleted,
                    DashboardFragment.dialogSpec.enabled);
        MmkvPrefs.getString("widget_style", "");
        LogUtil.logDebugTraced(TAG, "onDeleted");
        // Event code 8 here pairs with code 7, which onEnabled sends for an added widget.
        AnalyticsClient.trackEvent(context, "3", 8);
        AnalyticsClient.attachContext(context, ((AnalyticsClient.WidgetEvents) null).widgetDeleted);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "ddd" + intent.getAction());
        // By now super.onReceive has already dispatched these broadcasts to onDeleted or
        // onDisabled, so returning only skips the logging and leaves the timestamp unchanged.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()) || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
            return;
        }
        if (intent != null) {
            String actionType = intent.getStringExtra("actionType");
            String launchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");

            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "actionType : " + actionType);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "lauchType : " + launchType);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "showType : " + showType);
        }

        // Ignore broadcasts arriving within a second of the previous one.
        if (System.currentTimeMillis() - lastReceiveTime < 1000) {
            return;
        }

        // Updated only when a broadcast passes the gate, so broadcasts every 600 ms log at 0,
        // 1200, 2400 ms and so on.
        lastReceiveTime = System.currentTimeMillis();

        LogUtil.logDebugTraced(TAG, "onReceive");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Starting from the default of 0, a first enable stores 1.
        int num = NamespacedPrefs.getInt("", "widget_num", 0);
        NamespacedPrefs.putInt("", "widget_num", num + 1);

        DialogSpec dialogSpec = DashboardFragment.dialogSpec;
        if (dialogSpec != null)
            DashboardFragment.reportEvent(context, "widgetAdd", dialogSpec.dialogId);
        AnalyticsClient.trackEvent(context, "3", 7);
        AnalyticsClient.attachContext(context, ((AnalyticsClient.WidgetEvents) null).widgetAdded);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        int num = NamespacedPrefs.getInt("", "widget_num", 0);
        // Reverses the increment from onEnabled; for example, 1 becomes 0.
        NamespacedPrefs.putInt("", "widget_num", num - 1);
    }

    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Random random = new Random();
        random.nextInt(9);
        String style = MmkvPrefs.getString("widget_style", "");
        // The image is set only if createRemoteViews has run; onUpdate always calls it before
        // calling this method.
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.ivg, R.drawable.t96);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "WidgetHelper setImageViewResource : " + AdLoader.queuedKeys);
        }

        // Each update appends ",<first widget id>_<queued keys>", so two updates of widget 12 with
        // keys K give ",12_K,12_K".
        MmkvPrefs.putString("widget_style", style + "," + appWidgetIds[0] + "_" + AdLoader.queuedKeys);

        LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "WidgetHelper.drawable : " + AdLoader.queuedKeys);

        try {
            Class MAIN_CLS = DashboardFragment.activityClass;
            // Prefers the class stored in DashboardFragment.activityClass. Otherwise it resolves
            // an INFO or LAUNCHER activity of this package by name. A null name or a missing class
            // throws, and the empty catch then skips both the click binding and the widget update.
            Class activityClass = Class.forName(MAIN_CLS != null ? MAIN_CLS.getName() : resolveActivityName(context, context.getPackageName()));

            Intent intent = new Intent(context, activityClass);
            intent.putExtra("actionType", "");
            intent.putExtra("launchType", "widget_launch");
            intent.putExtra("showType", "homepage");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            // Above API 30, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
            // there; older versions use FLAG_UPDATE_CURRENT. The view id doubles as the request
            // code.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingIntent = PendingIntent.getActivity(context, R.id.ivg, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, R.id.ivg, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            remoteViews.setOnClickPendingIntent(R.id.ivg, pendingIntent);
            // Only the first id receives the views, even when the system passes several.
            if (appWidgetIds.length > 0) {
                int widgetId = appWidgetIds[0];
                LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "widgetId: " + widgetId);
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception e) {
        }
    }
}
