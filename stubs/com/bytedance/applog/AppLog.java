/*
 * Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which no registry serves. Keeps the config
 * it is given and tells the app's logger (when logging is on) what it was asked to do; nothing is sent
 * anywhere. Only the members that the app calls.
 */
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static final Instance INSTANCE = new Instance();

    private AppLog() {
    }

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig config) {
        INSTANCE.init(context, config);
    }

    public static void onResume(Context context) {
        INSTANCE.onResume(context);
    }

    public static void onPause(Context context) {
        INSTANCE.onPause(context);
    }

    private static final class Instance implements IAppLogInstance {
        private InitConfig config;

        @Override
        public void init(Context context, InitConfig config) {
            synchronized (this) {
                this.config = config;
            }
            log("init, appId set: " + (config.getAppId() != null) + ", channel set: " + (config.getChannel() != null)
                    + ", uriConfig " + config.getUriConfig() + ", enablePlay " + config.isEnablePlay());
        }

        @Override
        public void onResume(Context context) {
            log("onResume " + (context == null ? "null" : context.getClass().getName()));
        }

        @Override
        public void onPause(Context context) {
            log("onPause " + (context == null ? "null" : context.getClass().getName()));
        }

        private void log(String message) {
            InitConfig c;
            synchronized (this) {
                c = config;
            }
            if (c != null && c.isLogEnable() && c.getLogger() != null) {
                c.getLogger().log(message, null);
            }
        }
    }
}
