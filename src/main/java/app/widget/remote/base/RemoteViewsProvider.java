package app.widget.remote.base;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.asset.crypto.LogUtil;

import com.gallaren.treasure.R;

/**
 * A home-screen widget of one image: the subclass makes the views and names the image and the
 * receiver that a tap on it is sent to.
 */
public abstract class RemoteViewsProvider extends AppWidgetProvider {
    public static final String TAG = "RemoteViewsWidget";
    public static RemoteViews remoteViews;

    public abstract void createRemoteViews(Context context);

    public abstract Class getReceiverClass();

    public abstract int getIconResource();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.logDebugTraced(TAG, "onUpdate");
        createRemoteViews(context);
        remoteViews.setImageViewResource(R.id.ivg, getIconResource());
        Intent intent = new Intent(context, getReceiverClass());
        remoteViews.setOnClickPendingIntent(R.id.ivg,
                PendingIntent.getBroadcast(context, R.id.ivg, intent, PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
