/*
 * Starts the AppLog analytics SDK, together with BDConvert, the first time the host calls init,
 * and afterwards forwards activity resume and pause to AppLog while the launched flag is set.
 * initSDK reads the app id through AndroidUtils.getMetaData using SdkManager's context, builds the
 * InitConfig and routes SDK logs to LogUtil. Every other lifecycle, event and payment hook
 * inherited from SdkPlugin does nothing.
 */
package com.ixletro.sdk;

import app.crypt.strings.codec.core.StringDecoder;
import app.asset.crypto.AndroidUtils;
import app.asset.crypto.LogUtil;
import app.init.lifecycle.SdkManager;
import app.analytics.bridge.SdkPlugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.welbetra.DeviceInfo;

import java.util.HashMap;

public class AnalyticsPlugin extends SdkPlugin {

    private String TAG = StringDecoder.decodeAndDecrypt(new byte[]{},
                    238);
    private boolean launched = false;

    /**
     * Set before initSDK runs, so later init calls return true without retrying, even when the
     * first attempt found no app id or threw.
     */
    private boolean inited = false;

    @Override
    public boolean init(Context context) {
        if (inited) {
            return true;
        }
        inited = true;
        initSDK();
        return true;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onResume(Activity activity) {
        // AppLog receives resume and pause only while launched is true; until then both calls
        // return at once.
        if (!launched) return;
        AppLog.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!launched) return;
        AppLog.onPause(activity);
    }

    /**
     * Both event overloads and both pay overloads discard their arguments; nothing reaches AppLog.
     */
    @Override
    public void event(Context context, String name) {

    }

    @Override
    public void event(Context context, String name, String params) {

    }

    @Override
    public void event(Context context, String name, HashMap<String, String> params) {

    }

    @Override
    public void pay(double pid, double total, int number) {

    }

    @Override
    public void pay(double pid, String desc, int number, double unitPrice, int unit) {

    }

    private void initSDK() {
        try {
            String metaDatakey = StringDecoder.decodeAndDecrypt(new byte[]{},
                    248);
            String appId = AndroidUtils.getMetaData(SdkManager.getInstance().getContext(), metaDatakey);
            // If getMetaData returns null, this line throws, the catch below prints the stack
            // trace and the SDK stays uninitialised. An empty id takes the else branch and logs an
            // error instead.
            if (appId.length() > 0) {
                // SDK logging is enabled only when DeviceInfo's stored counter is exactly 1; the
                // same flag is logged at verbose level.
                boolean specialEventOrUserFile = DeviceInfo.getStoredCounter() == 1;
                LogUtil.logVerbose(TAG, StringDecoder.decodeAndDecrypt(new byte[]{},
                                192) + specialEventOrUserFile);
                final InitConfig initConfig = new InitConfig(appId, NativeStringDecoder.decodeString(new byte[]{},
                                206));
                initConfig.setUriConfig(0);
                initConfig.setLogEnable(specialEventOrUserFile);
                initConfig.setEnablePlay(true);
                // Every message the SDK emits goes to LogUtil's debug output under TAG with a
                // fixed prefix; the throwable is dropped.
                initConfig.setLogger(new ILogger() {
                    @Override
                    public void log(String message, Throwable throwable) {
                        LogUtil.logDebugMessage(TAG, NativeStringDecoder.decodeString(new byte[]{},
                                        138) + message);
                    }
                });
                // BDConvert is bound to the AppLog instance first, then AppLog itself is
                // initialised with the config built above.
                BDConvert.getInstance().init(SdkManager.getInstance().getContext(), AppLog.getInstance());
                AppLog.init(SdkManager.getInstance().getContext(), initConfig);
            } else {
                Log.e(TAG, NativeStringDecoder.decodeString(new byte[]{},
                                198));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
