/*
 * Fans analytics calls out to a list of AnalyticsListener instances, which are loaded by class
 * name from XML config assets when applicationAttachBaseContext runs. Most methods forward
 * synchronously to every listener in registration order. Some also pass a derived name to
 * recordEvent, which hands it to EventBridge when that bridge can be reached. Events with a
 * parameter map are queued in the entries list instead, and a background worker thread drains
 * them, adds launch-timing fields, notifies listeners and records them. The worker only runs once
 * init has been called.
 */
package app.analytics.events;

import app.analytics.bridge.EventBridge;
import app.asset.crypto.AssetCryptoLoader;
import app.asset.crypto.LaunchTimer;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.instances.InstanceCache;
import app.init.config.ConfigAccessor;
import app.init.lifecycle.SdkManager;
import app.crypt.strings.codec.impl.StringDecoder;
import com.welbetra.DeviceInfo;
import com.jni.strings.NativeStringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AnalyticsDispatcher extends InstanceCache {
    public static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 200);
    /**
     * Pending (event name, parameter copy) pairs, filled by event(Context, String, HashMap) and
     * emptied by the worker; every access holds this list's own monitor.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> entries = new ArrayList<Map.Entry<String, HashMap<String, String>>>();
    private final List<AnalyticsListener> listeners = new ArrayList<>();
    /**
     * -1 means EventBridge has not been probed yet, 0 means the probe failed or is running, and 1
     * means recordEvent may forward to the bridge.
     */
    private int state = -1;
    /**
     * Set on the first init call so that a later call neither restarts the thread nor re-sends the
     * launch events.
     */
    private boolean initialized = false;
    // Drains queued events in the background; woken by event(Context, String, HashMap).
    private Thread worker = new Thread() {
        public void run() {
            super.run();
            // Batch list local to the worker, refilled on each pass so listeners run without
            // holding the queue lock.
            ArrayList<Map.Entry<String, HashMap<String, String>>> entries = new ArrayList<>();
            while (true) {
                try {
                    synchronized (AnalyticsDispatcher.this.entries) {
                        entries.addAll(AnalyticsDispatcher.this.entries);
                        AnalyticsDispatcher.this.entries.clear();
                    }
                    if (entries.size() > 0) {
                        AnalyticsDispatcher.this.sendEntries(SdkManager.getInstance().getApplication(), entries);
                        entries.clear();
                    }
                    // Inside the anonymous thread, this is the same object as the worker field, so
                    // the notify in event(Context, String, HashMap) wakes this wait. The isEmpty
                    // loop also skips waiting when events arrived while the previous batch was
                    // being sent.
                    synchronized (AnalyticsDispatcher.this.worker) {
                        while (AnalyticsDispatcher.this.entries.isEmpty()) {
                            this.wait();
                        }
                    }
                    // The 200 ms pause lets events that arrive close together be drained as one
                    // batch.
                    Thread.sleep(200);
                } catch (Throwable e) {
                    e.printStackTrace();
                    String message = StringDecoder.decodeAndDecrypt(new byte[]{}, 55) + e;
                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 0), message);
                }
            }
        }
    };


    /**
     * The try surrounds the whole loop, so an exception from one entry drops the rest of the
     * batch, which the worker has already removed from the queue.
     */
    private void sendEntries(Application app, ArrayList<Map.Entry<String, HashMap<String, String>>> entries) {
        try {
            if (entries.isEmpty()) {
                return;
            }
            for (Map.Entry<String, HashMap<String, String>> entry : entries) {
                String key = entry.getKey();
                HashMap<String, String> value = entry.getValue();
                // This mutates the queued map itself, so the copy below already holds the timing
                // fields.
                sdkExtendParameters(key, value);

                // Listeners and recordEvent all receive this one copy.
                HashMap<String, String> params = new HashMap<String, String>(value);
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), NativeStringDecoder.decodeString(new byte[]{}, 160) + key);
                for (AnalyticsListener listener : listeners) {
                    listener.event(app.getApplicationContext(), key, params);
                }
                recordEvent(key, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = NativeStringDecoder.decodeString(new byte[]{}, 14) + e;
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 239), message);
        }
    }

    // Reads listener class names from the XML config entries and registers them.
    private void loadListeners(Context context) {
        List<String> stringList = new ArrayList<>();
        try {
            // The asset list name comes from a config value; each returned entry is a whole XML
            // document held as text.
            List<String> configEntries = AssetCryptoLoader.loadAssetList(context, ConfigAccessor.getInstance().getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 104)));
            if (configEntries == null || configEntries.size() == 0) {
                return;
            }
            for (String xml : configEntries) {
                // Only the first element with the decoded tag name counts in each document, and
                // duplicate class names are skipped. A parse error stops the scan, but names
                // gathered before it are still registered below.
                Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
                if (documentElement != null) {
                    Element element = (Element) documentElement.getElementsByTagName(NativeStringDecoder.decodeString(new byte[]{}, 60)).item(0);
                    if (element != null && !stringList.contains(element.getTextContent())) {
                        stringList.add(element.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        for (String classNameToLoad : stringList) {
            registerListener(classNameToLoad, context);
        }
    }

    /**
     * The class must be visible to this class's loader, extend AnalyticsListener and have an
     * accessible no-arg constructor. Any failure, such as ClassNotFoundException, silently skips
     * that name.
     */
    private void registerListener(String str, Context context) {
        if (str == null) {
            return;
        }
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<AnalyticsListener> listenerType = AnalyticsListener.class;
            Class<?> loadClass = classLoader.loadClass(str);
            if (listenerType.isAssignableFrom(loadClass)) {
                AnalyticsListener listener = (AnalyticsListener) loadClass.newInstance();
                listeners.add(listener);
            }
        } catch (Exception e) {
        }
    }

    public static AnalyticsDispatcher getInstance() {
        // InstanceCache keys the shared instance by class, so every caller gets the same
        // dispatcher and listener list.
        return (AnalyticsDispatcher) InstanceCache.getInstance(AnalyticsDispatcher.class);
    }

    /**
     * The EventBridge probe runs only on the first call. If EventBridge.getInstance throws, state
     * stays 0 and every later call records nothing; if it succeeds, state becomes 1 and every call
     * forwards.
     */
    public void recordEvent(String str, HashMap<String, String> hashMap) {
        if (state == -1) {
            state = 0;
            try {
                EventBridge.getInstance();
                state = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (state == 1) {
            EventBridge.getInstance().keyBehaviorEvent(str, hashMap);
        }
    }

    public void activityOnActivityResult(Activity activity, int i, int i2, Intent intent) {
        // Plain forwarders like this one run listeners in registration order on the caller's
        // thread. An exception from one listener reaches the caller and skips the listeners after
        // it, and before any listeners are loaded the call does nothing.
        for (AnalyticsListener listener : listeners) {
            listener.onActivityResult(activity, i, i2, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        // Listeners are loaded here, so this must come before any other dispatch. Each call
        // appends again, so a second call registers the same classes twice.
        loadListeners(application);
        for (AnalyticsListener listener : listeners) {
            listener.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsListener listener : listeners) {
            listener.applicationOnCreate(application);
        }
    }

    public void bonus(double d, int i) {
        for (AnalyticsListener listener : listeners) {
            listener.bonus(d, i);
        }
    }

    public void bonus(String str, int i, double d, int i2) {
        for (AnalyticsListener listener : listeners) {
            listener.bonus(str, i, d, i2);
        }
    }

    public void buy(String str, int i, double d) {
        for (AnalyticsListener listener : listeners) {
            listener.buy(str, i, d);
        }
    }

    public void crashUpload(String str, HashMap<String, Object> hashMap) {
        try {
            // Unlike the plain forwarders, a throwing listener is caught here, but it still stops
            // delivery to the listeners after it.
            for (AnalyticsListener listener : listeners) {
                listener.crashUpload(str, hashMap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void event(Context context, String str) {
        // Names with the decoded prefix go through the queued path with an empty map, so they get
        // timing fields later. Other names are delivered at once and recorded with null
        // parameters.
        if (!TextUtils.isEmpty(str) && str.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 211))) {
            event(context, str, new HashMap<String, String>());
            return;
        }
        for (AnalyticsListener listener : listeners) {
            listener.event(context, str);
        }
        recordEvent(str, (HashMap<String, String>) null);
    }

    public void event(Context context, String str, String str2) {
        // A null value falls back to the name-only overload; otherwise the recorded map holds the
        // single pair name to value.
        if (str2 == null) {
            event(context, str);
            return;
        }
        for (AnalyticsListener listener : listeners) {
            listener.event(context, str, str2);
        }
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put(str, str2);
        recordEvent(str, hashMap);
    }

    public void event(Context context, String str, HashMap<String, String> hashMap) {
        try {
            synchronized (entries) {
                // The map is copied so later changes by the caller don't reach the queue. A null
                // map makes the HashMap constructor throw NullPointerException, which the catch
                // below only logs.
                entries.add(new AbstractMap.SimpleEntry(str, new HashMap(hashMap)));
            }
            // Object.notify requires holding the worker's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (worker) {
                worker.notify();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String errorMessage = StringDecoder.decodeAndDecrypt(new byte[]{}, 113) + e;
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 6), errorMessage);
        }
    }

    /**
     * Sent only to listeners; nothing goes to recordEvent.
     */
    public void eventValue(Context context, String str, HashMap<String, String> hashMap, int i) {
        for (AnalyticsListener listener : listeners) {
            listener.eventValue(context, str, hashMap, i);
        }
    }

    public void failLevel(String str, String str2) {
        for (AnalyticsListener listener : listeners) {
            listener.failLevel(str, str2);
        }
        // The name sent to recordEvent is a decoded prefix plus the level name, for example prefix
        // + "3" for level "3".
        recordEvent(NativeStringDecoder.decodeString(new byte[]{}, 58) + str, (HashMap<String, String>) null);
    }

    public void finishLevel(String str, String str2) {
        for (AnalyticsListener listener : listeners) {
            listener.finishLevel(str, str2);
        }
        recordEvent(NativeStringDecoder.decodeString(new byte[]{}, 49) + str, (HashMap<String, String>) null);
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Thread.start may run only once per thread, so the initialized guard above keeps a second
        // init from throwing IllegalThreadStateException.
        if (worker != null) {
            worker.start();
        }
        // Each listener's boolean result from init is ignored.
        for (AnalyticsListener listener : listeners) {
            listener.init(context);
        }
        // When the stored int is 0, 1 is written under a decoded key and an extra event is sent
        // before the event that every first init sends. Both names start a name-only event, so
        // they may be queued or sent at once.
        if (MmkvPrefs.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 2), 0) == 0) {
            MmkvPrefs.putInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 184), 1);
            event(context, NativeStringDecoder.decodeString(new byte[]{}, 156));
        }
        event(context, NativeStringDecoder.decodeString(new byte[]{}, 228));
    }

    /**
     * Device fields are written into the caller's own map, or into a new map when it is null. The
     * event then goes straight to listeners: it is not queued, gets no timing fields and is not
     * recorded.
     */
    public void limitedEvent(Context context, String str, HashMap<String, String> hashMap) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        String wifiSsid = DeviceInfo.getWifiSsid();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 131), wifiSsid);
        String musicVolume = "" + DeviceInfo.getMusicVolume();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), musicVolume);
        String batteryLevel2 = "" + DeviceInfo.getBatteryLevel();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 181), batteryLevel2);
        String batteryLevel = "" + DeviceInfo.getBatteryLevel();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 103), batteryLevel);
        for (AnalyticsListener listener : listeners) {
            listener.event(context, str, hashMap);
        }
    }

    public void onPageEnd(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.onPageEnd(str);
        }
    }

    public void onPageStart(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.onPageStart(str);
        }
    }

    public void pay(double d, double d2, int i) {
        for (AnalyticsListener listener : listeners) {
            listener.pay(d, d2, i);
        }
    }

    public void pay(double d, String str, int i, double d2, int i2) {
        for (AnalyticsListener listener : listeners) {
            listener.pay(d, str, i, d2, i2);
        }
    }

    public void profileSignIn(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignIn(str);
        }
    }

    public void profileSignIn(String str, String str2) {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignIn(str, str2);
        }
    }

    public void profileSignOff() {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignOff();
        }
    }

    public void realTimeUpload(String str, HashMap<String, Object> hashMap) {
        try {
            for (AnalyticsListener listener : listeners) {
                listener.realTimeUpload(str, hashMap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * For names with the decoded prefix, adds seconds since launch from LaunchTimer. At 25 s the
     * duration is "25" and the milliseconds "25000". At 55 s the duration is capped at "40" under
     * a separately decoded key, an extra flag pair is added, and the milliseconds are still the
     * uncapped "55000". A null map throws inside the try and is only printed.
     */
    public void sdkExtendParameters(String str, HashMap<String, String> hashMap) {
        try {
            if (!TextUtils.isEmpty(str) && str.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 89))) {
                int elapsedSeconds = LaunchTimer.shared().getElapsedSeconds();
                if (elapsedSeconds > 40) {
                    String durationKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 32);
                    hashMap.put(durationKey, "" + 40);
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 20), NativeStringDecoder.decodeString(new byte[]{}, 198));
                } else {
                    String durationKey = NativeStringDecoder.decodeString(new byte[]{}, 101);
                    hashMap.put(durationKey, "" + elapsedSeconds);
                }
                String millisKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 127);
                hashMap.put(millisKey, "" + (elapsedSeconds * 1000));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setAccountId(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.setAccountId(str);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (AnalyticsListener listener : listeners) {
            listener.setFirstLaunchEvent(context, list);
        }
    }

    public void setOpenGLContext(GL10 gl10) {
        for (AnalyticsListener listener : listeners) {
            listener.setOpenGLContext(gl10);
        }
    }

    public void setPlayerLevel(int i) {
        for (AnalyticsListener listener : listeners) {
            listener.setPlayerLevel(i);
        }
        // The level number is appended to a decoded prefix, so level 7 records prefix + "7".
        recordEvent(NativeStringDecoder.decodeString(new byte[]{}, 242) + i, (HashMap<String, String>) null);
    }

    public void startLevel(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.startLevel(str);
        }
        // Same pattern as failLevel and finishLevel, with another decoded prefix and no
        // parameters.
        recordEvent(NativeStringDecoder.decodeString(new byte[]{}, 237) + str, (HashMap<String, String>) null);
    }


    public void trackCommonParameter(Map<String, Object> map) {
        for (AnalyticsListener listener : listeners) {
            listener.trackCommonParameter(map);
        }
    }


    public void trackCustomParameter(String str) {
        for (AnalyticsListener listener : listeners) {
            listener.trackCustomParameter(str);
        }
    }

    public void use(String str, int i, double d) {
        for (AnalyticsListener listener : listeners) {
            listener.use(str, i, d);
        }
    }
}
