package app.analytics2;

import app.sdk.analytics.core.DeviceInfoCollector;
import app.cache.storage.DataCacheManager;
import app.analytics.events2.EventUploader;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.TimeSyncManager;
import app.crypt.strings.decode.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;
import com.qq.e.base.IBase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    private boolean isInitialized = false;

    public Context appContext;

    private long sessionStartTime = 0;

    public long pauseTime = 0;

    private AnalyticsManager() { }

    private boolean shouldCacheEvent(String eventName, Map<String, Object> params) {
        if (RemoteConfig.getInstance().isEventEnabled(eventName)) {
            EventUploader.getInstance().addEvent(eventName, params);
            return true;
        }
        return false;
    }

    private String sanitizeEventName(String eventName) {
        try {
            if (!TextUtils.isEmpty(eventName)) {
                return eventName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return eventName;
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void trackMmkvInfo(int part, String key, String value) {
        HashMap<String, Object> record = ConfigCache.getInstance().buildRecord(part, key, value);
        reportEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 230), record);
    }

    public void init(Context context) {
        if (isInitialized) {
            return;
        }
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 230), NativeStringDecoder.decodeString(new byte[]{}, 59));
        appContext = context;
        try {
            refreshConfig();
            ReportScheduler.getInstance().scheduleReports();
            DataCacheManager.getInstance().saveIntValue(NativeStringDecoder.decodeString(new byte[]{}, 132), 0);
            RemoteConfig.getInstance().load();
            TimeSyncManager.getInstance().refreshInBackground();
            EventUploader.getInstance().init(context);
            DeviceInfoCollector.getInstance().collectDeviceInfo();
            ConfigCache.getInstance().loadCache();
            TaskScheduler.getInstance().start();
            DataCacheManager.getInstance().loadSessions();
            DataCacheManager.getInstance().loadPendingData();
            EventUploader.getInstance().start();
            isInitialized = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 244), StringDecoder.decodeAndDecrypt(new byte[]{}, 231) + throwable);
        }
    }

    public void setUserId(String userId) {
        DataCacheManager.getInstance().saveUserId(userId);
    }

    public void cacheEvent(String eventName, HashMap<String, Object> params) {
        EventUploader.getInstance().addEvent(eventName, params);
    }

    public void onActivityPaused(Activity activity) {
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 56), StringDecoder.decodeAndDecrypt(new byte[]{}, 35) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 197), NativeStringDecoder.decodeString(new byte[]{}, 155) + sessionStartTime);
            synchronized (this) {
                if (sessionStartTime > 0) {
                    int duration = (int) (TimeSyncManager.getInstance().getCurrentDate().getTime() - sessionStartTime);
                    sessionStartTime = 0L;
                    if (duration > 0) {
                        ConfigCache.getInstance().reportEvent(duration);
                    }
                }
            }
            EventUploader.getInstance().flush();
        }
    }

    // Returns true when the event is consumed here and must not be reported further.
    public boolean filterAndDispatch(String eventName, Map<String, Object> params) {
        int launchCount = DataCacheManager.getInstance().getLaunchCount();
        if (launchCount == 0) {
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 153), NativeStringDecoder.decodeString(new byte[]{}, 205));
            return true;
        }
        String initResult = MmkvPrefs.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 93), "");
        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 18).equals(initResult) && !RemoteConfig.getInstance().isSampled(eventName)) {
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 197), eventName + NativeStringDecoder.decodeString(new byte[]{}, 71) + initResult + StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
            return true;
        }
        int ruleIndex = RemoteConfig.getInstance().findRuleIndex(eventName);
        if (ruleIndex != -1) {
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 183), NativeStringDecoder.decodeString(new byte[]{}, 121) + eventName + StringDecoder.decodeAndDecrypt(new byte[]{}, 72) + params);
            RemoteConfig.getInstance().recordEvent(ruleIndex, eventName, params);
            return true;
        }
        return false;
    }

    public void refreshConfig() {
        DataCacheManager.getInstance().markActiveTime();
    }

    public String getDailyStatus() {
        long currentTime = TimeSyncManager.getInstance().getCurrentDate().getTime();
        long storedTime = MmkvPrefs.getLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 207), 0L);
        // At least one day has passed since the stored time
        if (currentTime - storedTime >= 86400000) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 20);
        }
        return NativeStringDecoder.decodeString(new byte[]{}, 188);
    }

    public void trackSingleValue(String eventName, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 21), value);
        reportEvent(eventName, params);
    }

    public void storeParams(String eventName, HashMap<String, String> params) {
        DataCacheManager.getInstance().sendEvent(eventName, params);
    }

    public void setPendingData(Map<String, Object> data) {
        DataCacheManager.getInstance().replacePendingData(data);
    }

    public void addCommonFields(String eventName, Map<String, Object> params) {
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 73), eventName);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 39), TimeSyncManager.getInstance().getCurrentDate().getTime());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 224), UUID.randomUUID().toString());
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 77), DataCacheManager.getInstance().incrementIntValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 20), 1));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 153), DataCacheManager.getInstance().incrementIntValue(NativeStringDecoder.decodeString(new byte[]{}, 42), 1));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 196), TimeSyncManager.getInstance().synced ? 1 : 0);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 176), MmkvPrefs.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 168), ""));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 237), TimeSyncManager.getInstance().getElapsedRealtime());
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 46), DeviceInfo.getAppVersion());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 249), DeviceInfo.getDeviceFingerprint());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 230), DeviceInfo.getAppVersionName());
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 254), DeviceInfo.getOaid());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 203), DeviceInfo.getChannelName());

        HashMap<String, Object> pendingData = DataCacheManager.getInstance().pendingData;
        if (pendingData != null && pendingData.size() > 0) {
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 114), StringDecoder.decodeAndDecrypt(new byte[]{}, 96) + pendingData);
            params.putAll(pendingData);
        }
    }

    public void initApplication(Application application) {
        RemoteConfig.getInstance().initialize();
        DataCacheManager.getInstance().loadTimedEvents();
    }

    public void flushEvent(String eventName, HashMap<String, Object> params) {
        EventUploader.getInstance().saveEvent(eventName, new JSONObject(params).toString());
        EventUploader.getInstance().start();
    }

    public synchronized void reportEvent(String eventName, Map<String, Object> params) {
        try {
            if (filterAndDispatch(eventName, params)) {
                return;
            }
            eventName = sanitizeEventName(eventName);
            if (params == null) {
                params = new HashMap<>();
            }
            addCommonFields(eventName, params);
            if (!isInitialized) {
                DataCacheManager.getInstance().addTimedEvent(eventName, params);
                return;
            }
            ConfigCache.getInstance().onConfigUpdate(eventName, params);
            if (!shouldCacheEvent(eventName, params)) {
                EventUploader.getInstance().cacheEventJson(eventName, new JSONObject(params).toString());
            }
            int pendingCount = EventUploader.getInstance().getPendingCount();
            if (pendingCount >= 30) {
                EventUploader.getInstance().flush();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 218), NativeStringDecoder.decodeString(new byte[]{}, 176) + throwable);
        }
    }

    public void flushQueue() {
        TaskScheduler.getInstance().stop();
    }

    public void onActivityResumed() {
        long time = TimeSyncManager.getInstance().getCurrentDate().getTime();
        pauseTime = time;
        if (sessionStartTime == 0) {
            sessionStartTime = TimeSyncManager.getInstance().getCurrentDate().getTime();
        }
    }

    public void setChannelId(String channelId) {
        MmkvPrefs.putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 192), channelId);
    }

    public void onActivityStarted(Activity activity) {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), StringDecoder.decodeAndDecrypt(new byte[]{}, 191) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            if (sessionStartTime == 0) {
                sessionStartTime = TimeSyncManager.getInstance().getCurrentDate().getTime();
            }
        }
    }

    public void markFirstRun() {
        long pr = MmkvPrefs.getLong(NativeStringDecoder.decodeString(new byte[]{}, 198), 0);
        if (pr == 0) {
           long now = TimeSyncManager.getInstance().getCurrentDate().getTime();
            MmkvPrefs.putLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), now);
        }
    }

}
