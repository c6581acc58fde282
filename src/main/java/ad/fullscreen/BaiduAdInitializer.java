/*
 * Starts the Baidu ad SDK once per process for a given app id, then sets it up again with an extra
 * wxAppId when one is delivered later. initSdk builds a BDAdConfig against the Application held by
 * AdManager and runs init() on it. It then registers a callback with AgentManager, which builds
 * and runs a second config one second after each value arrives. The static initialized flag ties
 * repeated calls together, and the SDK permission flags are set only on the call that does this
 * work.
 */
package ad.fullscreen;

import ad.banner.view.AdManager;
import app.agent.AgentManager;
import app.agent.ValueCallback2;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.crypt.strings.decode.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.lornerex.ads.BaiduAdapter;

public class BaiduAdInitializer {
    /**
     * Becomes true on the first call that has a non-null appId; after that, every call only logs
     * and returns.
     */
    public static boolean initialized = false;

    public static void initSdk(final String appId) {
        // This logs on every call with the appId appended, including repeat calls and calls with a
        // null appId.
        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 33)+appId);
        if (!initialized) {
            // With a null appId the flag stays false, so a later call with a real id can still
            // start the SDK.
            if(appId!=null) {
                // The flag is set before any SDK call, so later calls skip all of this even if the
                // build or init below fails.
                initialized = true;
                // Dialog type 0 with animation style 1; the init listener only logs success or
                // failure and changes no state.
                BDAdConfig config = new BDAdConfig.Builder()
                        .setAppsid(appId)
                        .putExtraParam(NativeStringDecoder.decodeString(new byte[]{}, 98), NativeStringDecoder.decodeString(new byte[]{}, 111))
                        .putExtraParam(NativeStringDecoder.decodeString(new byte[]{}, 131), NativeStringDecoder.decodeString(new byte[]{}, 190))
                        .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(1).build()).setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void success() {
                                LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 239), StringDecoder.decodeAndDecrypt(new byte[]{}, 74));
                            }

                            @Override
                            public void fail() {
                                LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 85), NativeStringDecoder.decodeString(new byte[]{}, 167));
                            }
                        })
                        .build(AdManager.getInstance().getApplication());
                if(config!=null) {
                    config.init();
                }
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 159));
                try {
                    // The callback may fire more than once, and each value schedules a new config
                    // that reuses the captured appId.
                    AgentManager.getInstance().registerWxConfigCallback(new ValueCallback2() {
                        @Override
                        public void onValue(final String wxAppId) {
                            // The second init runs one second (1000 ms) after the value arrives,
                            // posted through MainHandler.
                            MainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This uses the same app id and extra-parameter pattern as the
                                    // first config, adds wxAppId, and switches the dialog
                                    // animation style to 3.
                                    BDAdConfig wxConfig = new BDAdConfig.Builder()
                                            .putExtraParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decodeAndDecrypt(new byte[]{}, 230))
                                            .putExtraParam(NativeStringDecoder.decodeString(new byte[]{}, 37), NativeStringDecoder.decodeString(new byte[]{}, 210))
                                            .setAppsid(appId)
                                            .setWXAppid(wxAppId)
                                            .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(3).build()).setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                                                @Override
                                                public void success() {
                                                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 189), NativeStringDecoder.decodeString(new byte[]{}, 146));
                                                }

                                                @Override
                                                public void fail() {
                                                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 9), NativeStringDecoder.decodeString(new byte[]{}, 80));
                                                }
                                            })
                                            .build(AdManager.getInstance().getApplication());
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 233)+wxAppId);
                                    wxConfig.init();
                                }

                            }, 1000L);
                        }
                    });
                } catch (Throwable e) {
                    // Any Throwable from registering is logged and dropped, so the permission
                    // settings below are still applied.
                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
                }
                // These four flags are set after the first config's init() has already been
                // called.
                MobadsPermissionSettings.setPermissionReadDeviceID(true);			//设置是否允许sdk使用read_phone_state获取手机的deviceid
                MobadsPermissionSettings.setPermissionLocation(true);					//设置是否允许sdk获取地理位置信息
                MobadsPermissionSettings.setPermissionStorage(true);						//设置是否允许sdk读写外部存储设备
                MobadsPermissionSettings.setPermissionAppList(true);						 //设置是否允许sdk获取应用列表
            }
        }
    }
}
