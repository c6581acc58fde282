package com.components.widget;

import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.NamespacedPrefs;
import app.asset.crypto.LogUtil;
import app.home.ui.DashboardFragment;
import app.home.ui.analytics.AnalyticsClient;
import app.home.ui.AdLoader;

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

public class RedPackWidgetProvider extends AppWidgetProvider {

    public static RemoteViews remoteViews;
    public static long lastReceiveTime = 0L;
    public static String LOG_TAG = "RedPackWidget";

    public static String resolveMainActivityName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        // Build the query intent
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(packageName);

        // Query activities with CATEGORY_INFO first
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        // Fallback to CATEGORY_LAUNCHER if INFO not found
        if (list == null || list.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            list = pm.queryIntentActivities(intent, 0);
        }

        // Return the first matched activity's full class name
        if (list != null && list.size() > 0) {
            return list.get(0).activityInfo.name;
        }

        return null;
    }

    /**
     * Lazily create the RemoteViews instance.
     */
    public final void ensureRemoteViews(Context context) {
        if (remoteViews == null) {
            LogUtil.logDebugTraced(LOG_TAG, "createRemoteViews");
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.l2o);
        }
    }

    /**
     * Update the widget UI and set the click action.
     */
    public final void pushUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new Random().nextInt(9);

        // Get previously used drawable list from prefs
        String usedDrawables = MmkvPrefs.getString3("widget_style", "");

        // Set image resource
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.ivg, R.drawable.n85);
            LogUtil.logDebugTraced(DashboardFragment.cachedKey, "WidgetHelper setImageViewResource : " + AdLoader.queuedKeys);
        }
        MmkvPrefs.putString("widget_style", usedDrawables + "," + appWidgetIds[0] +"_"+ AdLoader.queuedKeys);

        LogUtil.logDebugTraced(DashboardFragment.cachedKey, "WidgetHelper.drawable : " + AdLoader.queuedKeys);


        // Set click intent
        try {
            Class clazz = null;
            if (DashboardFragment.mainActivity !=null){
                clazz = Class.forName(DashboardFragment.mainActivity.getName());
            }else{
                String mainActivityName = resolveMainActivityName(context,context.getPackageName());
                clazz = Class.forName(mainActivityName);
            }

            Intent clickIntent = new Intent(context, clazz);
            clickIntent.putExtra("actionType", "");
            clickIntent.putExtra("launchType", "widget_launch");
            clickIntent.putExtra("showType", "homepage");
            clickIntent.setPackage(context.getPackageName());
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            int flag;
            if (Build.VERSION.SDK_INT > 30) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context, R.id.ivg, clickIntent, flag);
            RedPackWidgetProvider.remoteViews.setOnClickPendingIntent(R.id.ivg, pendingIntent);

            if (appWidgetIds.length > 0) {
                int widgetId = appWidgetIds[0];
                LogUtil.logDebugTraced(DashboardFragment.cachedKey, "widgetId: " + widgetId);
                appWidgetManager.updateAppWidget(widgetId, RedPackWidgetProvider.remoteViews);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (DashboardFragment.dialogSpec !=null){
            DashboardFragment.bottomText(context, AnalyticsClient.WidgetEvent.deleted, DashboardFragment.dialogSpec.enabled);
        }
        MmkvPrefs.getString3("widget_style", "");
        LogUtil.logDebugTraced(LOG_TAG, "onDeleted");
        AnalyticsClient.track(context, "3", 8);
        AnalyticsClient.attachContext(context, AnalyticsClient.WidgetEvent.deleted);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtil.logDebugTraced(LOG_TAG, "widget onDisabled");
        int widgetNum = NamespacedPrefs.getInt("", "widget_num", 0);
        widgetNum--;
        NamespacedPrefs.putInt3("", "widget_num", widgetNum);
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtil.logDebugTraced(LOG_TAG, "widget onEnabled");
        // Increment widget add count
        int widgetNum = NamespacedPrefs.getInt("", "widget_num", 0);
        widgetNum++;
        NamespacedPrefs.putInt3("", "widget_num", widgetNum);
        

        if (DashboardFragment.dialogSpec !=null){
            DashboardFragment.bottomText(context, "widgetAdd", DashboardFragment.dialogSpec.label);
        }

        // Send analytics event
        AnalyticsClient.track(context, "3", 7);
        AnalyticsClient.attachContext(context, AnalyticsClient.WidgetEvent.added);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        LogUtil.logDebugTraced(DashboardFragment.cachedKey, "ddd" + intent.getAction());

        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()) ||
                AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
            return;
        }
        if (intent!=null) {
            String actionType = intent.getStringExtra("actionType");
            String actionType2 = intent.getStringExtra("launchType");
            String actionType3 = intent.getStringExtra("showType");
            LogUtil.logDebugTraced(DashboardFragment.cachedKey, "actionType : " + actionType);
            LogUtil.logDebugTraced(DashboardFragment.cachedKey, "lauchType : " + actionType2);
            LogUtil.logDebugTraced(DashboardFragment.cachedKey, "showType : " + actionType3);
        }
        // Skip refresh if we received a broadcast within the last second
        if (System.currentTimeMillis() - lastReceiveTime < 1000) {
            return;
        }
        lastReceiveTime = System.currentTimeMillis();
        LogUtil.logDebugTraced(LOG_TAG, "onReceive");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.logDebugTraced(LOG_TAG, "onUpdate");

        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }

        ensureRemoteViews(context);
        pushUpdate(context, appWidgetManager, appWidgetIds);
    }
}
