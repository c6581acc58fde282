/*
 * Provides a home-screen widget whose single image opens the app's launch activity. Widget
 * broadcasts arrive through onReceive, and its super call dispatches to onUpdate, onDeleted,
 * onEnabled and onDisabled. onUpdate builds the shared static RemoteViews once, then updateWidgets
 * sets its image and click intent and pushes it. onEnabled and onDisabled keep a count of active
 * widgets in prefs. The add and delete callbacks report analytics through DashboardFragment and
 * AnalyticsClient. A "widget_style" preference accumulates one record per update.
 */
package com.garrolor.font;

import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.NamespacedPrefs;
import app.widget.core.AdLoader;
import app.widget.core.DashboardFragment;
import app.widget.core.report.AnalyticsClient;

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

/**
 * State is kept in static fields because the framework creates a fresh provider instance for each
 * broadcast, so instance fields would not survive between callbacks.
 */
public class RedPackWidgetProvider extends AppWidgetProvider {

    // 日志标记
    public static String logTag = "RedPackWidget";

    // 远程视图对象
    public static RemoteViews remoteViews;

    // 上次接收事件的时间戳
    public static long lastReceiveTime = 0L;


    /**
     * 获取应用程序的启动Activity名称
     *
     * @param context     上下文对象
     * @param packageName 应用程序包名
     * @return 启动Activity的完整名称，如果未找到则返回null
     */
    public static String findLauncherActivity(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        // 尝试使用INFO类别查找启动Activity
        Intent infoIntent = new Intent("android.intent.action.MAIN");
        infoIntent.addCategory("android.intent.category.INFO");
        infoIntent.setPackage(packageName);
        // The INFO category is tried first, and LAUNCHER is the fallback only when INFO matches
        // nothing.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(infoIntent, 0);

        // 如果INFO类别未找到，则尝试使用LAUNCHER类别
        if (activities == null || activities.size() <= 0) {
            infoIntent.removeCategory("android.intent.category.INFO");
            infoIntent.addCategory("android.intent.category.LAUNCHER");
            infoIntent.setPackage(packageName);
            activities = packageManager.queryIntentActivities(infoIntent, 0);
        }

        // 如果找到了Activity，则返回第一个的名称
        if (activities != null && activities.size() > 0) {
            // With several matches the first in query order wins; null results when neither
            // category matches.
            return activities.get(0).activityInfo.name;
        }

        return null;
    }

    /**
     * 创建远程视图对象
     */
    public final void createRemoteViews(Context context) {
        // Built once per process and reused, so every later update modifies the same RemoteViews
        // object.
        if (remoteViews != null) {
            return;
        }
        LogUtil.logDebugTraced(logTag, "createRemoteViews");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.l2o);
    }

    /**
     * 更新小部件样式
     *
     * @param context          上下文对象
     * @param appWidgetManager 小部件管理器
     * @param appWidgetIds     小部件ID数组
     */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 生成0-8的随机数，结果未使用
        new Random().nextInt(9);
        // The stored record grows on every update. From an empty value, with widget id 12 and
        // queuedKeys printing as "a", it becomes ",12_a", and the next such update makes it
        // ",12_a,12_a".
        String widgetCode = MmkvPrefs.getString3("widget_style", "");
        // 设置远程视图的小部件显示样式
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.ivg, R.drawable.vdy);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "WidgetHelper setImageViewResource : " + AdLoader.queuedKeys);
        }

        // 将新的小部件代码追加到现有代码后面，使用逗号分隔
        MmkvPrefs.putString("widget_style", widgetCode + "," + appWidgetIds[0] +
                "_" + AdLoader.queuedKeys);
        LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "WidgetHelper.drawable : " + AdLoader.queuedKeys);

        // 设置小部件点击事件以启动应用
        try {
            // 获取要启动的Activity类
            Class<?> mainActivityClass = DashboardFragment.launcherClass;
            String activityName;
            // An explicit launcherClass takes precedence; otherwise the package's launch activity
            // is looked up.
            if (mainActivityClass != null) {
                activityName = mainActivityClass.getName();
            } else {
                activityName = findLauncherActivity(context, context.getPackageName());
            }

            // If no activity name is found or the class cannot be loaded, the exception is
            // swallowed and no update is pushed.
            Class<?> widgetClickMainClazz = Class.forName(activityName);
            Intent intent = new Intent(context, widgetClickMainClazz);
            intent.putExtra("actionType", "");
            intent.putExtra("launchType", "widget_launch");
            intent.putExtra("showType", "homepage");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pendingIntent;
            // From API 31 Android requires an explicit mutability flag, so FLAG_IMMUTABLE is used
            // there. Older versions use FLAG_UPDATE_CURRENT so an existing pending intent takes
            // the new extras.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingIntent = PendingIntent.getActivity(context, R.id.ivg, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, R.id.ivg, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            remoteViews.setOnClickPendingIntent(R.id.ivg, pendingIntent);

            // 更新小部件
            if (appWidgetIds.length > 0) {
                // Only the first id receives the views, even when several ids are passed.
                int appWidgetId = appWidgetIds[0];
                LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "widgetId: " + appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.logDebugTraced(logTag, "onUpdate");
        // Null arguments skip both building and pushing the views.
        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }
        // createRemoteViews must run first because updateWidgets writes into the static
        // remoteViews.
        createRemoteViews(context);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        if (DashboardFragment.dialogSpec != null) {
            // The delete report uses dialogSpec.enabled as the widget key, while onEnabled reports
            // dialogSpec.widgetKey.
            String widgetKey = DashboardFragment.dialogSpec.enabled;
            String fromKey = AnalyticsClient.WidgetAction.deleted;
            DashboardFragment.trackWidgetEvent(context, fromKey, widgetKey);
        }

        // 当小部件被删除时，读取已存在的代码样式
        MmkvPrefs.getString3("widget_style", "");
        LogUtil.logDebugTraced(logTag, "onDeleted");

        AnalyticsClient.trackAction(context, "3", 8);
        AnalyticsClient.attachContext(context, AnalyticsClient.WidgetAction.deleted);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // 当第一个小部件被添加到主屏时，增加小部件数量
        NamespacedPrefs.putInt3("", "widget_num", NamespacedPrefs.getInt("", "widget_num", 0) + 1);

        // Without a dialogSpec, the widgetAdd report is skipped, but the AnalyticsClient calls
        // below still run.
        String widgetKey = DashboardFragment.dialogSpec != null ? DashboardFragment.dialogSpec.widgetKey : "";
        if (DashboardFragment.dialogSpec != null) {
            DashboardFragment.trackWidgetEvent(context, "widgetAdd", widgetKey);
        }

        AnalyticsClient.trackAction(context, "3", 7);
        AnalyticsClient.attachContext(context, AnalyticsClient.WidgetAction.added);
    }

    @Override
    public void onDisabled(Context context) {
        // With no stored count, the default 0 is decremented and the stored value becomes -1.
        super.onDisabled(context);
        // 当最后一个小部件从主屏移除时，减少小部件数量
        NamespacedPrefs.putInt3("", "widget_num", NamespacedPrefs.getInt("", "widget_num", 0) - 1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the widget callbacks before the checks below, so the debounce
        // limits only the logging in this method.
        super.onReceive(context, intent);
        LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "ddd" + intent.getAction());
        if ("android.appwidget.action.APPWIDGET_DELETED".equals(intent.getAction()) //删除
                || "android.appwidget.action.APPWIDGET_DISABLED".equals(intent.getAction())) {//禁用
            return;
        }
        if (intent != null) {
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "actionType : " + actionType);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "lauchType : " + lauchType);
            LogUtil.logDebugTraced(DashboardFragment.INSTANCE, "showType : " + showType);
        }
        // A broadcast arriving less than 1000 ms after the last accepted one returns without
        // moving the timestamp. For broadcasts at T, T+400 ms and T+1100 ms, only the first and
        // third pass.
        if ((System.currentTimeMillis() - lastReceiveTime) < 1000) {
            return;
        }
        lastReceiveTime = System.currentTimeMillis();
        LogUtil.logDebugTraced(logTag, "onReceive");
    }
}
