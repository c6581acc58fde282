package app.cache.storage;

import app.analytics2.AnalyticsManager;
import app.asset.crypto.AesCipherUtils;
import app.asset.crypto.FileUtils;
import app.asset.crypto.HashUtil;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.TimeSyncManager;
import app.config.AppConfig;
import app.crypt.strings.StringDecoder;
import app.analytics.events2.EventUploader;
import app.init.lifecycle.SdkManager;
import app.init.lifecycle.StatsReporter;
import app.state.core.StateHolder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class DataCacheManager {
    private static DataCacheManager instance;

    public HashMap<String, Object> profileData = new HashMap<>();
    public HashMap<String, Object> pendingData = new HashMap<>();
    public HashMap<String, Map<String, Object>> timedEvents = new HashMap<>();

    public static DataCacheManager getInstance() {
        if (DataCacheManager.instance == null)
            DataCacheManager.instance
                    = new DataCacheManager();
        return DataCacheManager.instance;
    }

    private DataCacheManager() {
    }

    private HashMap<String, Object> parseJsonToMap(String jsonStr) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                Object obj = json.get(key);
                map.put(key, obj);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return map;
    }

    public static byte[] gunzip(byte[] bytes) {
        ByteArrayInputStream bis = null;
        GZIPInputStream gis = null;
        ByteArrayOutputStream bos = null;
        byte[] buf = new byte[1024];
        byte[] ret = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            gis = new GZIPInputStream(bis);
            bos = new ByteArrayOutputStream();

            int len;
            while((len = gis.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, len);
            }

            ret = bos.toByteArray();
            bos.flush();
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                LogUtil
                        .logDebug
                                (NativeStringDecoder.decodeString(new byte[]{}, 255),
                                        NativeStringDecoder.decodeString(new byte[]{}, 80) + e);
            } catch (Throwable logError) {
                // streams are still closed before the logging failure propagates
                try {
                    if (bos != null)
                        bos.close();
                    if (gis != null)
                        gis.close();
                    if (bis != null)
                        bis.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    LogUtil
                            .logDebug
                                    (NativeStringDecoder.decodeString(new byte[]{}, 158),
                                            NativeStringDecoder.decodeString(new byte[]{}, 14) + ex);
                }
                throw logError;
            }
            try {
                if (bos != null)
                    bos.close();
                if (gis != null)
                    gis.close();
                if (bis != null)
                    bis.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
                LogUtil
                        .logDebug
                                (NativeStringDecoder.decodeString(new byte[]{}, 12),
                                        NativeStringDecoder.decodeString(new byte[]{}, 61) + ex);
            }
            return ret;
        }
        try {
            bos.close();
            gis.close();
            bis.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil
                    .logDebug
                            (NativeStringDecoder.decodeString(new byte[]{}, 97),
                                    NativeStringDecoder.decodeString(new byte[]{}, 79) + ex);
        }
        return ret;
    }


    public boolean isImported() {
        boolean isImport = MmkvPrefs.getBoolean
                (NativeStringDecoder.decodeString
                (new byte[]{}, 106), false);
        return isImport;
    }

    public void saveIntValue(String key, int value) {
        MmkvPrefs.putInt(key, value);
    }

    public synchronized int incrementIntValue(String key, int incrementValue) {
        int orgValue = MmkvPrefs.getInt(key,
                0);
        orgValue += incrementValue;
        MmkvPrefs.putInt(key, orgValue);
        return orgValue;
    }

    public int getTimeout() {
        int ret = MmkvPrefs.getInt
                (NativeStringDecoder.decodeString
                (new byte[]{}, 251),
                        60);
        return ret;
    }

    public int getLaunchCount() {
        int launchCount = MmkvPrefs.getInt
                (StringDecoder.decodeAndDecrypt(new byte[]{}, 64),
                        1);
        return launchCount;
    }

    public int getRetryLimit() {
        int retryTimes = MmkvPrefs.getInt
                (NativeStringDecoder.decodeString
                (new byte[]{}, 228), 30);
        return retryTimes;
    }

    public String getCachedHost() {
        String mCurrHost = MmkvPrefs.getString
                (StringDecoder.decodeAndDecrypt(new byte[]{}, 120), "");
        if (TextUtils.isEmpty(mCurrHost))
            mCurrHost = AppConfig.DEFAULT_HOST;
        return mCurrHost;
    }

    public String getStoredValueOrDefault() {
        String val = MmkvPrefs.getString
                (StringDecoder.decodeAndDecrypt(new byte[]{}, 118), "");
        if (TextUtils.isEmpty(val)) {
            val = DeviceInfo.readProperty
                    (NativeStringDecoder.decodeString
                    (new byte[]{}, 234),
                            NativeStringDecoder.decodeString
                                    (new byte[]{}, 215));
        }
        return val;
    }

    public void markActiveTime() {
        StateHolder
                .getInstance().counter = System.currentTimeMillis();
    }

    public String readEncryptedAsset(String key) {
        String assetName = HashUtil.hash(DeviceInfo.getAssetSeed());
        String result = "";
        try {
            byte[] data = readAssetBytes(assetName,
                    SdkManager.getInstance().getContext());
            if (data != null) {
                byte[] unzipped = gunzip(data);
                result = AesCipherUtils.decrypt(new String(unzipped), key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (NativeStringDecoder.decodeString(new byte[]{}, 11),
                            NativeStringDecoder.decodeString(new byte[]{}, 170) + e);
        }
        return result;
    }

    public HashMap<String, Object> buildDurationParams(String eventName, int duration) {
        HashMap<String, Object> params = new HashMap<>();
        int elapsed = (int) (TimeSyncManager.getInstance().getCurrentDate().getTime()
                - AnalyticsManager.getInstance().startTime);
        int clampedElapsed = elapsed < 0 ? 0 : elapsed;
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 251), clampedElapsed);
        if (duration == 0) {
            duration = (int) (TimeSyncManager.getInstance().getCurrentDate().getTime()
                    - StatsReporter.getLaunchTime()) / 1000;
        }
        // durations above 40 are reported as 40
        if (duration > 40) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 10), 40);
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 227), 40);
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 174),
                    NativeStringDecoder.decodeString(new byte[]{}, 4));
        } else {
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 149), duration);
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 136), duration);
        }
        return params;
    }


    public void addTimedEvent(String key, Map<String, Object> hashArgs) {
        try {
            if (hashArgs != null && hashArgs.size() > 0) {
                if (timedEvents != null) {
                    timedEvents.put(key + System.currentTimeMillis(), hashArgs);
                    JSONObject jsonObject = new JSONObject(timedEvents);
                    MmkvPrefs.putString
                            (StringDecoder.decodeAndDecrypt(new byte[]{}, 148),
                                    jsonObject.toString());
                }
            }
            LogUtil.logDebugMessage
                    (NativeStringDecoder.decodeString
                    (new byte[]{}, 29),
                            NativeStringDecoder.decodeString
                                    (new byte[]{}, 167) + key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getStoredUserId() {
        String userId = MmkvPrefs.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 151), "");
        return userId;
    }

    public void persistPendingData() {
        if (pendingData != null && pendingData.size() > 0) {
            JSONObject jsonObject = new JSONObject(pendingData);
            MmkvPrefs.putString(NativeStringDecoder.decodeString(new byte[]{}, 57),
                    jsonObject.toString());
        }
    }

    public void loadPendingData() {
        try {
            String pending_data = MmkvPrefs.getString
                    (NativeStringDecoder.decodeString(new byte[]{}, 24), "");
            if (!TextUtils.isEmpty(pending_data)) {
                LogUtil.logDebugMessage
                        (NativeStringDecoder.decodeString
                                (new byte[]{}, 8), StringDecoder.decodeAndDecrypt(new byte[]{}, 140) + pending_data);
                JSONObject json = new JSONObject(pending_data);
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    Object obj = json.get(key);
                    pendingData.put(key, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (NativeStringDecoder.decodeString
                            (new byte[]{}, 185), StringDecoder.decodeAndDecrypt(new byte[]{}, 183) + e);
        }
    }

    public void replacePendingData(Map<String, Object> hashArgs) {
        try {
            if (hashArgs != null && hashArgs.size() > 0) {
                LogUtil.logDebugMessage
                        (StringDecoder.decodeAndDecrypt(new byte[]{}, 250),
                                StringDecoder.decodeAndDecrypt(new byte[]{}, 154) + hashArgs);
                if (pendingData != null) {
                    pendingData.clear();    //clear old pending data
                    pendingData.putAll(hashArgs);   //replace pending data in storage with new
                    persistPendingData();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (NativeStringDecoder.decodeString
                            (new byte[]{}, 165), NativeStringDecoder.decodeString
                            (new byte[]{}, 200) + e);
        }
    }

    public void restoreSessions() {
        try {
            String tsSessions
                    = MmkvPrefs.getString
                    (StringDecoder.decodeAndDecrypt(new byte[]{}, 74), "");
            if (!TextUtils.isEmpty(tsSessions)) {
                JSONObject sessionObj = new JSONObject(tsSessions);
                Iterator<String> iterator = sessionObj.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    String value = sessionObj.get(key).toString();
                    HashMap<String, Object> sessionMap = parseJsonToMap(value);
                    EventUploader.getInstance()
                            .addSession
                                    ((String
                                            .valueOf(sessionMap
                                                    .get(StringDecoder.decodeAndDecrypt(new byte[]{}, 20)))),
                                            new JSONObject(sessionMap).toString());
                }
                MmkvPrefs.putString
                        (StringDecoder.decodeAndDecrypt(new byte[]{}, 157), "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadTimedEvents() {
        try {
            String tsEvents = MmkvPrefs.getString
                    (NativeStringDecoder.decodeString(new byte[]{}, 126), "");
            if (!TextUtils.isEmpty(tsEvents)) {
                LogUtil.logDebugMessage
                        (StringDecoder.decodeAndDecrypt(new byte[]{}, 124), StringDecoder.decodeAndDecrypt(new byte[]{}, 47) + tsEvents);
                JSONObject eventObj = new JSONObject(tsEvents);
                Iterator<String> iterator = eventObj.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    String value = eventObj.get(key).toString();
                    HashMap<String, Object> eventMap = parseJsonToMap(value);
                    if (timedEvents != null) {
                        timedEvents.put(key, eventMap);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (StringDecoder.decodeAndDecrypt(new byte[]{}, 199), StringDecoder.decodeAndDecrypt(new byte[]{}, 111) + e);
        }
    }

    public void loadUserProfile(String args) {
        LogUtil.logDebugMessage
                (NativeStringDecoder.decodeString(new byte[]{}, 135),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 11) + args);
        try {
            if(!TextUtils.isEmpty(args)) {
                JSONObject profileObj = new JSONObject(args);
                Iterator<String> iterator = profileObj.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    Object value = profileObj.get(key);
                    profileData.put(key, value);

                    LogUtil.logDebugMessage
                            (StringDecoder.decodeAndDecrypt(new byte[]{}, 242),
                                    NativeStringDecoder.decodeString
                                            (new byte[]{}, 56) + key
                                            + NativeStringDecoder.decodeString
                                            (new byte[]{}, 67) + value);
                }
            }
            persistProfileData();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (NativeStringDecoder.decodeString
                            (new byte[]{}, 5), StringDecoder.decodeAndDecrypt(new byte[]{}, 88) + e);
        }
    }

    public void persistProfileData() {
        if (profileData != null && profileData.size() > 0) {
            JSONObject jsonObject = new JSONObject(profileData);
            MmkvPrefs.putString(NativeStringDecoder.decodeString(new byte[]{}, 191),
                    jsonObject.toString());
        }
    }

    public void loadProfileFromStorage() {
        try {
            String profileStorage = MmkvPrefs.getString
                    (NativeStringDecoder.decodeString(new byte[]{}, 191), "");
            if (!TextUtils.isEmpty(profileStorage)) {
                LogUtil.logDebugMessage
                        (StringDecoder.decodeAndDecrypt(new byte[]{}, 199),
                                StringDecoder.decodeAndDecrypt(new byte[]{}, 125) + profileStorage);
                JSONObject profileObj = new JSONObject(profileStorage);
                Iterator<String> iterator = profileObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = profileObj.get(key);
                    profileData.put(key, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugMessage
                    (StringDecoder.decodeAndDecrypt(new byte[]{}, 42), StringDecoder.decodeAndDecrypt(new byte[]{}, 96) + e);
        }
    }


    public void sendEvent
            (String url, HashMap<String, String> hashArgs)
    {
        HashMap<String, Object> newArgs = new HashMap<String, Object>();
        String pageName;
        if (url.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 135))) {
            pageName = NativeStringDecoder.decodeString(new byte[]{}, 50);
        } else if (url.equals(NativeStringDecoder.decodeString(new byte[]{}, 68))) {
            pageName = StringDecoder.decodeAndDecrypt(new byte[]{}, 241);
        } else if (url.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 117))) {
            pageName = NativeStringDecoder.decodeString(new byte[]{}, 61);
        } else if (url.equals(NativeStringDecoder.decodeString(new byte[]{}, 114))) {
            pageName = NativeStringDecoder.decodeString(new byte[]{}, 35);
        } else if (url.equals(NativeStringDecoder.decodeString(new byte[]{}, 81))) {
            pageName = NativeStringDecoder.decodeString(new byte[]{}, 155);
        } else if (url.equals(NativeStringDecoder.decodeString(new byte[]{}, 183))) {
            pageName = StringDecoder.decodeAndDecrypt(new byte[]{}, 177);
        } else {
            pageName = "";
        }
        for (String key : hashArgs.keySet()) {
            if (StringDecoder.decodeAndDecrypt(new byte[]{}, 174).equals(key)) {
                continue;
            }
            String val = hashArgs.get(key);
            // numeric values of matching keys are sent as integers
            if (key.contains(NativeStringDecoder.decodeString(new byte[]{}, 215))
                    && !TextUtils.isEmpty(val)) {
                try {
                    newArgs.put(key, Integer.valueOf(val));
                } catch (Exception e) {
                    newArgs.put(key, val);
                }
            } else {
                newArgs.put(key, val);
            }
        }

        if (pageName.length() > 0) {
            if (url.equals(NativeStringDecoder.decodeString(new byte[]{}, 220))
                    || url.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 47))
                    || url.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 118))
            ) {
                String strEvent = StringDecoder.decodeAndDecrypt(new byte[]{}, 255) + hashArgs.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 57))
                        + NativeStringDecoder.decodeString(new byte[]{}, 42) + pageName;

                AnalyticsManager
                        .getInstance().reportEvent(strEvent, newArgs);
            }
            String ipAddr = hashArgs.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 193));
            if (pageName.contains(NativeStringDecoder.decodeString(new byte[]{}, 191))) {

                String subPageName = StringDecoder.decodeAndDecrypt(new byte[]{}, 9);
                String strLA = NativeStringDecoder.decodeString(new byte[]{}, 16) + hashArgs.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 1))
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 18) + subPageName + StringDecoder.decodeAndDecrypt(new byte[]{}, 229) + pageName;

                AnalyticsManager
                        .getInstance().reportEvent(strLA, newArgs);
            }
        } else {
            AnalyticsManager
                    .getInstance().reportEvent(url, newArgs);
        }
    }

    public byte[] readAssetBytes(String fileName, Context context) {
        byte[] buf = null;
        if (FileUtils.assetExists(fileName, context)) {
            InputStream in = null;
            try {
                in = context.getAssets().open(fileName);
                int lenBuf = in.available();
                buf = new byte[lenBuf];
                in.read(buf);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buf;
    }

    public String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager)context.getSystemService
                    (StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();      //get wifi info
            int wIntIpAddress = wifiInfo.getIpAddress();
            return (wIntIpAddress & 0xff) + NativeStringDecoder.decodeString(new byte[]{}, 100)
                    + ((wIntIpAddress >> 8) & 0xff)
                    + NativeStringDecoder.decodeString(new byte[]{}, 97)
                    + ((wIntIpAddress >> 16) & 0xff)
                    + NativeStringDecoder.decodeString(new byte[]{}, 148)
                    + (wIntIpAddress >> 24 & 0xff);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebug
                    (StringDecoder.decodeAndDecrypt(new byte[]{}, 199), StringDecoder.decodeAndDecrypt(new byte[]{}, 204) + e);
            return "";
        }
    }

    public boolean isNetworkAvailable(Context context) {
        boolean available = true;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)context.getApplicationContext().getSystemService
                    (NativeStringDecoder.decodeString(new byte[]{}, 60));
            if(connMgr == null) {
                return false;
            }

            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            available = (activeNetwork != null && activeNetwork.isAvailable());
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebug
                    (NativeStringDecoder.decodeString(new byte[]{}, 69), NativeStringDecoder.decodeString(new byte[]{}, 0) + e);
        }
        return available;
    }

    public byte[] gzipCompress(String strSource) {
        byte[] res = null;
        ByteArrayOutputStream arrOutput = new ByteArrayOutputStream(strSource.getBytes().length);
        try {
            GZIPOutputStream gzipOutput = new GZIPOutputStream(arrOutput);
            gzipOutput.write(strSource.getBytes());
            gzipOutput.close();
            res = arrOutput.toByteArray();
            arrOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (res);
    }

    public String getUmengDeviceId(Context context) {
        String umDeviceId = MmkvPrefs.getString
                (StringDecoder.decodeAndDecrypt(new byte[]{}, 34), "");
        try {
            if (TextUtils.isEmpty(umDeviceId)) {
                umDeviceId = UMConfigure.getUmengZID(context);
                if (!TextUtils.isEmpty(umDeviceId)) {
                    MmkvPrefs.putString
                            (NativeStringDecoder.decodeString(new byte[]{}, 158), umDeviceId);
                } else {
                    umDeviceId = "";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return umDeviceId;
    }
}
