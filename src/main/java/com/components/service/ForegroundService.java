package com.components.service;

import app.asset.crypto.LogUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.gallaren.treasure.R;

/**
 * 守护服务
 */
public class ForegroundService extends Service {

    public final String createNotificationChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            service.createNotificationChannel(chan);
            return channelId;
        } else {
            return "";
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logDebugTraced("ForegroundService", "onBind");
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logDebugTraced("ForegroundService", "onCreate");
        String channelId="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel("", "ForegroundService");
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.drawable.m3e)
                .build();
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebugTraced("ForegroundService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logDebugTraced("ForegroundService", "onStartCommand");
        return Service.START_STICKY;
    }
}
