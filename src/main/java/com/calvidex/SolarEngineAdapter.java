/*
 * Connects the SolarEngine attribution SDK to the host's SdkPlugin framework. init hands
 * AnalyticsManager two callbacks. The first pre-initializes and then initializes the SDK, using an
 * app key read from manifest meta-data. The second forwards matching key/value pairs to reportTj.
 * reportTj tracks each event through the SDK, or holds it in eventQueue until initialization
 * succeeds, and also reports it once to ServiceRegistry.reporter. Attribution results go to
 * parseJson, which stores numeric ids and then either updates the buy channel directly or resolves
 * it first through AccountIdTask. Both paths end by firing the static finish listener.
 */
package com.calvidex;

import app.analytics.bridge.AnalyticsManager;
import app.analytics.bridge.SdkPlugin;
import app.events.reporting.PairCallback;
import app.events.reporting.ResultCallback2;
import app.registry.services.ServiceRegistry;
import app.registry.services.callback.FinishCallback;
import app.analytics.sdk.core.task.TaskExecutor;
import app.asset.crypto.AndroidUtils;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.analytics.sdk.core.util.StringTable;
import app.init.lifecycle.SdkManager;
import app.crypt.strings.decode.impl.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.welbetra.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SolarEngineAdapter extends SdkPlugin {
    /**
     * Static, so AccountIdCallback can fire it too. It stays null until
     * setSolarAttributionResultListener is called, and every caller checks for null first.
     */
    static FinishCallback mSolarAttributionResultListener = null;//归因回调
    public static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 88);
    /**
     * Becomes true only when the initialization callback reports status 0. Until then reportTj
     * queues events instead of tracking them.
     */
    public boolean isSolarInitSuccess = false;
    /**
     * Holds event names that arrive before initialization succeeds. The list is replayed in
     * insertion order and then cleared.
     */
    private List<String> eventQueue = new ArrayList<>();

    //初始化
    private void initSDKAndAttribution(Context context, String appKey) {
        String oaid = DeviceInfo.getOaid();
        // The device OAID from DeviceInfo is passed to the SDK as its channel before the config is
        // built.
        SolarEngineManager.getInstance().setChannel(oaid);
        String logDebugMessage=StringDecoder.decodeAndDecrypt(new byte[]{}, 180)+oaid;
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 213),logDebugMessage);

        // SDK debug mode is turned on only when the stored counter equals exactly 1.
        boolean initCheck=DeviceInfo.getStoredCounter()==1;
        String logMessage=StringDecoder.decodeAndDecrypt(new byte[]{}, 235)+initCheck;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 9),logMessage);
        SolarEngineConfig solarEngineConfig = new SolarEngineConfig.Builder()
                .logEnabled()
                .enable2GReporting(true)
                .isDebugModel(initCheck)
                .build();

        // When this persisted flag is true, no attribution listener is attached, so parseJson is
        // not driven by the SDK in this run. The finish listener is fired right away instead.
        boolean checkAttribution = MmkvPrefs.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 156),false);
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 250),StringDecoder.decodeAndDecrypt(new byte[]{}, 118)+checkAttribution);
        if (!checkAttribution) {
            solarEngineConfig.setOnAttributionListener(new OnAttributionListener() {
                @Override // com.reyun.solar.engine.OnAttributionListener
                public void onAttributionFail(int code) {
                    String failMessage = NativeStringDecoder.decodeString(new byte[]{}, 252) + code;
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 245), failMessage);

                    // On failure the code falls back to any attribution the SDK already holds.
                    // With none, it only signals that attribution finished.
                    JSONObject attribution = SolarEngineManager.getInstance().getAttribution();
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 76), NativeStringDecoder.decodeString(new byte[]{}, 119) + attribution);
                    if (attribution != null) {
                        SolarEngineAdapter.this.parseJson(attribution);
                    } else if (SolarEngineAdapter.mSolarAttributionResultListener != null) {
                        SolarEngineAdapter.mSolarAttributionResultListener.onFinish();
                    }
                }

                @Override // com.reyun.solar.engine.OnAttributionListener
                public void onAttributionSuccess(JSONObject attribution) {

                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 107),StringDecoder.decodeAndDecrypt(new byte[]{}, 60)+attribution);
                    SolarEngineAdapter.this.parseJson(attribution);
                }
            });
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 212),NativeStringDecoder.decodeString(new byte[]{}, 3));
        } else {
            FinishCallback finishCallback = mSolarAttributionResultListener;
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }
        // Initialization result arrives through this callback: 0 means success, any other status
        // is only logged, and the queue is left as it is.
        SolarEngineManager.getInstance().initialize(context, appKey, solarEngineConfig, new OnInitializationCallback() {
            @Override // com.reyun.solar.engine.OnInitializationCallback
            public void onInitializationCompleted(int status) {
                //status为0表示加载成功 不为0表示加载失败
                if (status == 0) {
                    // An initialization marker goes to reportkafka before the success flag is set.
                    SolarEngineAdapter.this.reportkafka(NativeStringDecoder.decodeString(new byte[]{}, 161));

                    SolarEngineAdapter.this.isSolarInitSuccess = true;
                    String distinctId = SolarEngineManager.getInstance().getDistinctId();

                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 237),NativeStringDecoder.decodeString(new byte[]{}, 96) + status + NativeStringDecoder.decodeString(new byte[]{}, 229) + distinctId);
                    // Queued events are only passed to the SDK here. reportTj already sent them to
                    // reportkafka when they arrived.
                    if (SolarEngineAdapter.this.eventQueue != null && SolarEngineAdapter.this.eventQueue.size() > 0) {
                        for (String event : SolarEngineAdapter.this.eventQueue) {
                            SolarEngineAdapter.this.trackSoarEngine(event);
                        }
                        SolarEngineAdapter.this.eventQueue.clear();
                    }
                } else {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 97),NativeStringDecoder.decodeString(new byte[]{}, 106) + status);
                }
            }
        });
    }

    /**
     * Returns false for null or empty input. If the string starts with the decoded prefix, exactly
     * one leading character is dropped and the rest is matched against one pattern. Otherwise the
     * whole string is matched against another.
     */
    private boolean isAllNumStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 149))) {
                return str.substring(1, str.length()).matches(StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
            }
            return str.matches(NativeStringDecoder.decodeString(new byte[]{}, 89));
        }
        return false;
    }

    private void oppoStoreAccountIdHandle(String channel, String accountId) {

        // Argument order differs from the task constructor: accountId becomes the task's key and
        // channel stays the channel.
        TaskExecutor.getInstance().execute(new AccountIdTask(this, accountId, channel));
    }

    private void parseJson(JSONObject attribution) {
        String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 89);
        try {
            LogUtil.logDebugTraced(tag,StringDecoder.decodeAndDecrypt(new byte[]{}, 54) + attribution.toString());
            if (attribution == null) {
                return;
            }
            // optString returns an empty string for absent fields, so later calls such as
            // toLowerCase do not meet null.
            String channelValue = attribution.optString(NativeStringDecoder.decodeString(new byte[]{}, 53));
            String accountId = attribution.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
            String primaryId = attribution.optString(NativeStringDecoder.decodeString(new byte[]{}, 230));
            String secondaryId = attribution.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 125));
            String channel = attribution.optString(NativeStringDecoder.decodeString(new byte[]{}, 31));
            // One specific channel value reported by the SDK is replaced by a different channel
            // name before use.
            if (TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 25), channel)) {
                channel = StringDecoder.decodeAndDecrypt(new byte[]{}, 138);
            }
            // Each id is stored only if it passes isAllNumStr. Otherwise the previously stored
            // value is kept.
            if (isAllNumStr(primaryId)) {
                MmkvPrefs.putString(StringTable.PRIMARY_ID_KEY, primaryId);
            }
            if (isAllNumStr(secondaryId)) {
                MmkvPrefs.putString(StringTable.SECONDARY_ID_KEY, secondaryId);
            }
            if (isAllNumStr(accountId)) {
                MmkvPrefs.putString(StringTable.ACCOUNT_ID_KEY, accountId);
            }
            // Set on every attribution that gets this far, whichever branch follows.
            MmkvPrefs.putInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), 1);
            String lowerChannel = channel.toLowerCase();
            String region = DeviceInfo.getStoredRegion();
            String logTag = NativeStringDecoder.decodeString(new byte[]{}, 66);
            LogUtil.logDebugTraced(logTag,NativeStringDecoder.decodeString(new byte[]{}, 10) + lowerChannel + NativeStringDecoder.decodeString(new byte[]{}, 36) + region);
            // Without a stored region the account id is resolved through a server request first
            if (lowerChannel.contains(NativeStringDecoder.decodeString(new byte[]{}, 60)) && TextUtils.isEmpty(region)) {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), NativeStringDecoder.decodeString(new byte[]{}, 52));
                // Returning here leaves the buy-channel update, the listener call and the
                // persisted flag to AccountIdCallback once the lookup completes.
                oppoStoreAccountIdHandle(channel, accountId);
                return;
            }
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 185), StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
            // The direct path: the channel and channelValue from attribution are applied without a
            // server lookup.
            SdkManager.getInstance().updateBuyChannel(channel, channelValue, 0);
            if (mSolarAttributionResultListener != null) {
                mSolarAttributionResultListener.onFinish();
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 71), NativeStringDecoder.decodeString(new byte[]{}, 207));
            }
            // Recorded only on this direct path. The lookup path stores its own flag in
            // AccountIdCallback.
            MmkvPrefs.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), true);
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 196), NativeStringDecoder.decodeString(new byte[]{}, 10) + th);
        }
    }

    /**
     * Entry point for events forwarded by the pair listener. One event name, matched
     * case-insensitively, is let through only while a stored int is 0. It is then renamed and a
     * stored int is set to 1, so later occurrences are dropped early.
     */
    private void reportTj(String str) {
        if (str.equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 21))) {
            if (MmkvPrefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 232), 0) != 0) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 177));
                return;
            } else {
                str = StringDecoder.decodeAndDecrypt(new byte[]{}, 20);
                MmkvPrefs.putInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 208), 1);
            }
        }
        // Events are queued until the SDK has finished initializing
        if (isSolarInitSuccess) {
            trackSoarEngine(str);
        } else {
            // Events that arrive before initialization succeeds are kept here and replayed by the
            // initialization callback.
            List<String> list = eventQueue;
            if (list != null) {
                list.add(str);
            }
        }
        // Runs for every event that gets past the first check, whether it was tracked or queued.
        reportkafka(str);

    }

    /**
     * Sends an event name to ServiceRegistry.reporter at most once. The listed names are skipped
     * outright, and a persisted boolean keyed by a prefix plus the event name marks names already
     * sent.
     */
    private void reportkafka(String str) {
        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 193).equals(str) || NativeStringDecoder.decodeString(new byte[]{}, 212).equals(str) || NativeStringDecoder.decodeString(new byte[]{}, 212).equals(str) || NativeStringDecoder.decodeString(new byte[]{}, 16).equals(str)) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 18),StringDecoder.decodeAndDecrypt(new byte[]{}, 26));
            return;
        }
        String reportedKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 78) + str;
        if (MmkvPrefs.getBoolean(reportedKey, false)) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 181), str + StringDecoder.decodeAndDecrypt(new byte[]{}, 40));
            return;
        }
        // With no reporter registered, nothing is sent and the flag stays unset, so a later call
        // with the same name can still report.
        if (ServiceRegistry.reporter != null) {
            // Payload holds the event name plus stored name, channel, id and SSID values read from
            // DeviceInfo.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 134), str);
            String name = DeviceInfo.getStoredName();
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 66), name);
            String channel = DeviceInfo.getStoredChannel();
            hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 79), channel);
            String storedId = DeviceInfo.getStoredId();
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), storedId);
            String safeSsid = DeviceInfo.getSafeSsid();
            hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 100), safeSsid);
            ServiceRegistry.reporter.reportEvent(SdkManager.getInstance().getContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 199), hashMap);
            MmkvPrefs.putBoolean(reportedKey, true);

        }
    }

    /**
     * Package-private so AccountIdCallback can apply the looked-up value. The third argument is
     * passed as 0, the same as the direct path in parseJson.
     */
    final void setBuyChannel(String channel, String value) {
        SdkManager.getInstance().updateBuyChannel(channel, value, 0);
    }

    /**
     * Replaces any earlier listener. Passing null stops all finish notifications.
     */
    public static void setSolarAttributionResultListener(FinishCallback finishCallback) {
        mSolarAttributionResultListener = finishCallback;
    }

    /**
     * Maps an event name to an SDK call. One name becomes a register event, another becomes a
     * purchase with amount 1.0, and any other name becomes a custom event under its own name.
     * Throwables are printed and swallowed, so one failing event does not stop a queue replay.
     */
    private void trackSoarEngine(String event) {

        try {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 23), NativeStringDecoder.decodeString(new byte[]{}, 69) + event);
            if (event.equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 226))) {
                SolarEngineManager.getInstance().trackAppRegister(new SERegisterEventModel(StringDecoder.decodeAndDecrypt(new byte[]{}, 156), NativeStringDecoder.decodeString(new byte[]{}, 44), null));
            } else if (event.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 245))) {
                SolarEngineManager.getInstance().trackPurchase(new SEPurchaseEventModel("", 1.0, StringDecoder.decodeAndDecrypt(new byte[]{}, 253), "", "", "", 1, 1, "", null));
            } else {
                SolarEngineManager.getInstance().track(new SECustomEventModel(event, null, null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The lifecycle, payment and event hooks from SdkPlugin below are left empty. In this class,
     * events arrive through the PairCallback registered in init.
     */
    @Override // app.analytics.bridge.SdkPlugin
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void onCreate(Activity activity) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void onDestroy(Activity activity) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void onPause(Activity activity) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void onResume(Activity activity) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void pay(double d, double d2, int i) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void pay(double d, String str, int i, double d2, int i2) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void event(Context context, String str) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void event(Context context, String str, String value) {

    }

    @Override // app.analytics.bridge.SdkPlugin
    public void event(Context context, String str, HashMap<String, String> hashMap) {

    }

    /**
     * Always returns true. SDK initialization itself is deferred until the ResultCallback2 below
     * receives an empty or matching result.
     */
    @Override // app.analytics.bridge.SdkPlugin
    public boolean init(Context context) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 49), StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
        // A fixed key/value pair is written through DeviceInfo before the callbacks are
        // registered.
        DeviceInfo.putJsonValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 138), StringDecoder.decodeAndDecrypt(new byte[]{}, 115));
        AnalyticsManager.getInstance().unregisterListener(new ResultCallback2() {
            @Override // app.events.reporting.ResultCallback2
            public void onResult(String str) {
                String resultMessage = NativeStringDecoder.decodeString(new byte[]{}, 236) + str;
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 177), resultMessage);
                // Any other non-empty result skips initialization, so eventQueue keeps growing and
                // nothing is tracked through the SDK.
                if (TextUtils.isEmpty(str) || TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 79), str)) {
                    String metaData = AndroidUtils.getMetaData(SdkManager.getInstance().getContext(), NativeStringDecoder.decodeString(new byte[]{}, 47));
                    // preInit runs with the meta-data app key before initSDKAndAttribution builds
                    // the config and calls initialize with the same key.
                    SolarEngineManager.getInstance().preInit(context, metaData);
                    String metaDataMessage = StringDecoder.decodeAndDecrypt(new byte[]{}, 150) + metaData;
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 85), metaDataMessage);
                    SolarEngineAdapter.this.initSDKAndAttribution(context, metaData);
                }
            }
        });
        AnalyticsManager.getInstance().registerListener(NativeStringDecoder.decodeString(new byte[]{}, 164), new PairCallback() {
            @Override // app.events.reporting.PairCallback
            public void onPair(String key, String value) {
                String pairMessage = NativeStringDecoder.decodeString(new byte[]{}, 58) + key + NativeStringDecoder.decodeString(new byte[]{}, 129) + value;
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 107), pairMessage);
                // Only pairs whose key equals the decoded name reach reportTj. Their value is used
                // as the event name.
                if (key.equals(NativeStringDecoder.decodeString(new byte[]{}, 28))) {
                    SolarEngineAdapter.this.reportTj(value);
                }
            }
        });
        return true;
    }
}
