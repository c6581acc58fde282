/*
 * Routes app lifecycle callbacks, payments and analytics events to plugins whose class names come
 * from XML config assets, and forwards events to AnalyticsManager and EventTracker.
 * applicationOnCreate parses the config into two class-name lists and loads the second list at
 * once. init starts the dispatch thread, boots SdkBootstrap and loads the first list. Map events
 * are queued by event() and delivered off the caller's thread: the dispatch thread hands each one
 * to the loaded SdkPlugins in turn, then to keyBehaviorEvent and EventTracker. The other
 * forwarding calls reach the plugins synchronously on the caller's thread.
 */
package app.analytics.bridge;

import app.asset.crypto.AssetCryptoLoader;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.crypt.strings.StringDecoder;
import app.init.config.ConfigAccessor;
import app.init.lifecycle.SdkManager;
import app.instances.InstanceCache;
import app.link.AdSdkHelper;

import com.jni.strings.NativeStringDecoder;
import app.startup.config.SdkBootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Obtained through getInstance as the instance kept by InstanceCache; its state is per instance
 * except the two name lists, which are static.
 */
public class EventBridge extends InstanceCache {
    /**
     * Class names taken from the first tag of each config document and loaded by init() through
     * loadAllPlugins; cleared on every loadXmlConfig call, with duplicates skipped.
     */
    private static final List<String> pendingEventNames = new ArrayList<>();
    /**
     * Class names taken from the second tag of each config document and loaded right away by
     * applicationOnCreate.
     */
    private static final List<String> pendingPluginNames = new ArrayList<>();

    /**
     * Queued pairs of event name and parameter copy, written by event() and drained by the
     * dispatch thread; every access is synchronized on the list itself.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> eventQueue = new ArrayList<>();

    /**
     * Fallback returned by getActiveFlag only when reading the configured value throws.
     */
    private int activeFlag = 0;

    /**
     * SdkPlugin instances whose init returned true, in load order; every forwarding method
     * iterates this list.
     */
    private final List<SdkPlugin> plugins = new ArrayList<>();
    /**
     * Makes init run once, so the thread is never started twice, which Thread.start would reject
     * with IllegalThreadStateException.
     */
    private boolean initialized = false;

    /**
     * Set by applicationAttachBaseContext or applicationOnCreate; while it is null loadXmlConfig
     * collects nothing.
     */
    private Application application = null;

    /**
     * Created in the instance initializer but started only by init(), so events queued earlier
     * wait in eventQueue until then; its own monitor is the wait/notify lock shared with event().
     */
    private Thread dispatchThread;

    {
        // Drains the event queue and dispatches its entries, then, while the queue is empty, waits until event() notifies it.
        dispatchThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Reused batch buffer; entries are moved out under the queue lock so plugins run
                // without holding it and event() is not blocked during dispatch.
                ArrayList<Map.Entry<String, HashMap<String, String>>> pending = new ArrayList<>();
                while (true) {
                    try {
                        synchronized (eventQueue) {
                            pending.addAll(eventQueue);
                            eventQueue.clear();
                        }
                        if (pending.size() > 0) {
                            dispatchEvents(SdkManager.getInstance().getApplication(), pending);
                            pending.clear();
                        }
                        // The emptiness check and wait run under the same monitor event() takes to
                        // notify, so a notify cannot slip in between them, and the loop absorbs
                        // spurious wakeups.
                        synchronized (dispatchThread) {
                            while (eventQueue.isEmpty()) {
                                // This is the thread object's own wait, which releases the
                                // dispatchThread monitor until notified.
                                wait();
                            }
                        }
                        // The pause lets events arriving in quick succession collect into one
                        // batch before the next drain.
                        Thread.sleep(200);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 166), NativeStringDecoder.decodeString(new byte[]{}, 124) + ex);
                    }
                }
            }
        };
    }

    /**
     * Delivers each queued event in order: a fresh parameter copy goes to every plugin, then to
     * keyBehaviorEvent and EventTracker.putMap.
     */
    private void dispatchEvents(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> events) {
        HashMap<String, String> finalMap;
        try {
            if (events.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, HashMap<String, String>>> it = events.iterator();
            while (it.hasNext()) {
                Map.Entry<String, HashMap<String, String>> entry = it.next();
                String eventName = entry.getKey();
                HashMap<String, String> map = entry.getValue();
                String logTag = NativeStringDecoder.decodeString(new byte[]{}, 11);
                LogUtil.logDebugTraced(logTag, StringDecoder.decodeAndDecrypt(new byte[]{}, 251) + eventName);
                // All plugins share this one copy, so a change made by one plugin is seen by later
                // plugins and by keyBehaviorEvent and EventTracker.
                finalMap = new HashMap<>();
                try {
                    if (map.size() > 0) {
                        finalMap.putAll(map);
                    }
                    for (SdkPlugin plugin : plugins) {
                        plugin.event(getApplication(), eventName, finalMap);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                keyBehaviorEvent(eventName, finalMap);
                EventTracker.getInstance().putMap(eventName, finalMap);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), NativeStringDecoder.decodeString(new byte[]{}, 220) + ex);
        }
    }

    /**
     * Returns the instance kept by InstanceCache for this class, cast to EventBridge.
     */
    public static EventBridge getInstance() {
        return (EventBridge) InstanceCache.getInstance(EventBridge.class);
    }

    // Collects the plugin class names listed in the XML config assets.
    private void loadXmlConfig() {
        List<String> configList;
        // Both lists are cleared before the null check, so a call before the application is set
        // leaves them empty.
        pendingEventNames.clear();
        pendingPluginNames.clear();
        if (application == null) return;
        try {
            // The asset name comes from ConfigAccessor; each string in the list AssetCryptoLoader
            // returns is parsed as a separate XML document.
            String configFileName = ConfigAccessor.getInstance().getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 143));
            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 229) + configFileName);
            configList = AssetCryptoLoader.loadAssetList(application, configFileName);
            try {
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 166), NativeStringDecoder.decodeString(new byte[]{}, 163) + configList.size());
                for (int i2 = 0; i2 < configList.size(); i2++) {
                    String xmlInfo = configList.get(i2);
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // getBytes uses the platform default charset.
                    Document document = builder.parse(new ByteArrayInputStream(xmlInfo.getBytes()));
                    Element root = document.getDocumentElement();
                    if (root == null) continue;
                    // Only the first matching element is read; its text is taken as a class name
                    // and added once even if several documents repeat it.
                    Element moduleNode = (Element) root.getElementsByTagName(StringDecoder.decodeAndDecrypt(new byte[]{}, 216)).item(0);
                    if (moduleNode != null) {
                        if (!pendingEventNames.contains(moduleNode.getTextContent())) {
                            pendingEventNames.add(moduleNode.getTextContent());
                        }
                    }
                    Element eventNode = (Element) root.getElementsByTagName(StringDecoder.decodeAndDecrypt(new byte[]{}, 222)).item(0);
                    if (eventNode != null) {
                        if (!pendingPluginNames.contains(eventNode.getTextContent())) {
                            pendingPluginNames.add(eventNode.getTextContent());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Instantiates the class by reflection through its no-argument constructor. An SdkPlugin is
     * kept only if its init returns true, yet true is returned either way; an ApplicationPlugin is
     * initialised but not kept. Null, an unrelated class or any exception gives false, and a class
     * of both kinds is handled as an SdkPlugin because that check runs first.
     */
    private boolean loadPlugin(String className) {
        if (className == null) {
            return false;
        }
        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 189), className);
        try {
            Class<?> clazz = Class.forName(className);
            if (SdkPlugin.class.isAssignableFrom(clazz)) {
                SdkPlugin plugin = (SdkPlugin) clazz.newInstance();
                if (plugin.init(application)) {
                    plugins.add(plugin);
                }
                return true;
            } else if (ApplicationPlugin.class.isAssignableFrom(clazz)) {
                ApplicationPlugin plugin = (ApplicationPlugin) clazz.newInstance();
                plugin.init(application);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Called from init; loadPlugin results are ignored, so a failed name only shows in the log.
     */
    private void loadAllPlugins() {
        for (String pluginName : pendingEventNames) {
            loadPlugin(pluginName);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SdkPlugin plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Forwards to each plugin in load order, then calls AnalyticsManager.resumeAll.
     */
    public void activityOnCreate(Activity activity) {
        for (SdkPlugin plugin : plugins) {
            plugin.onCreate(activity);
        }
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 64), NativeStringDecoder.decodeString(new byte[]{}, 92));
        AnalyticsManager.getInstance().resumeAll();
    }

    /**
     * Plugins are told first, then AnalyticsManager receives the destroyed activity.
     */
    public void activityOnDestroy(Activity activity) {
        for (SdkPlugin plugin : plugins) {
            plugin.onDestroy(activity);
        }
        AnalyticsManager.getInstance().onActivityDestroyed(activity);
    }

    /**
     * Plugins are paused first, then AnalyticsManager.pauseAll runs.
     */
    public void activityOnPause(Activity activity) {
        for (SdkPlugin plugin : plugins) {
            plugin.onPause(activity);
        }
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 170), NativeStringDecoder.decodeString(new byte[]{}, 204));
        AnalyticsManager.getInstance().pauseAll();
    }

    /**
     * Plugins receive onResume, while AnalyticsManager receives stopAll here rather than
     * resumeAll.
     */
    public void activityOnResume(Activity activity) {
        for (SdkPlugin plugin : plugins) {
            plugin.onResume(activity);
        }
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 60), NativeStringDecoder.decodeString(new byte[]{}, 148));
        AnalyticsManager.getInstance().stopAll();
    }

    /**
     * Only records the application; no config is read until applicationOnCreate.
     */
    public void applicationAttachBaseContext(Application app, Context base) {
        application = app;
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 15), StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
    }

    /**
     * Sets the application before reading the config, loads the second list now and leaves the
     * first list for init().
     */
    public void applicationOnCreate(Application app) {
        application = app;

        loadXmlConfig();

        for (String pluginName : pendingPluginNames) {
            loadPlugin(pluginName);
        }

        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 166), NativeStringDecoder.decodeString(new byte[]{}, 97) + pendingPluginNames.size() + StringDecoder.decodeAndDecrypt(new byte[]{}, 29) + pendingEventNames.size());
    }

    /**
     * Unlike the map overload this runs on the caller's thread, is not queued and does not reach
     * AnalyticsManager or EventTracker.
     */
    public void event(String eventName, String activityName) {
        for (SdkPlugin plugin : plugins) {
            plugin.event(getApplication(), eventName, activityName);
        }
    }

    /**
     * A null map becomes empty. The map is copied before queueing, so the caller's later changes
     * do not alter the queued event, and before init() entries just accumulate.
     */
    public void event(String eventName, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 146), NativeStringDecoder.decodeString(new byte[]{}, 11) + eventName + NativeStringDecoder.decodeString(new byte[]{}, 55) + map);
        try {
            synchronized (eventQueue) {
                eventQueue.add(new AbstractMap.SimpleEntry<>(eventName, new HashMap<>(map)));
            }
            synchronized (dispatchThread) {
                dispatchThread.notify();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 101), NativeStringDecoder.decodeString(new byte[]{}, 210) + ex);
        }
    }

    /**
     * A non-empty configured string wins: "3" is parsed, sent to AnalyticsManager and returned as
     * 3. An empty one returns the stored MMKV int, or 0 if none. A string such as "x" throws while
     * parsing and returns the field set by setActiveFlag.
     */
    public int getActiveFlag() {
        try {
            String str = AdSdkHelper.BannerConfig.getConfig().getString(NativeStringDecoder.decodeString(new byte[]{}, 47));
            if (!TextUtils.isEmpty(str)) {
                int configInt = Integer.parseInt(str);
                AnalyticsManager.getInstance().sendMessage(configInt);
                return configInt;
            }
            return MmkvPrefs.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 180), 0);
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 187), StringDecoder.decodeAndDecrypt(new byte[]{}, 5) + ex);
        }
        return activeFlag;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The flag makes repeated calls no-ops; SdkBootstrap receives whatever application is set at
     * this point, which is null if no lifecycle call came first.
     */
    public void init() {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 87), NativeStringDecoder.decodeString(new byte[]{}, 114));

        if (initialized) {
            return;
        }
        initialized = true;
        if (dispatchThread != null) {
            dispatchThread.start();
        }

        SdkBootstrap.getInstance().init(application);
        loadAllPlugins();
        AnalyticsManager.getInstance().init();
    }

    /**
     * Delegates to EventTracker and keeps no local state, as do the other query and register
     * methods below.
     */
    public boolean isQueryEventTrigger(String eventName) {
        return EventTracker.getInstance().readBoolean(eventName);
    }

    /**
     * Also called from the dispatch thread for every queued event after the plugins; here the
     * event goes to AnalyticsManager synchronously.
     */
    public void keyBehaviorEvent(String eventName, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 246), NativeStringDecoder.decodeString(new byte[]{}, 149) + eventName + NativeStringDecoder.decodeString(new byte[]{}, 77) + map);
        AnalyticsManager.getInstance().event(eventName, map);
    }

    /**
     * Both pay overloads forward synchronously to each plugin in load order.
     */
    public void pay(double cashAmount, double coinBalance, int itemCount) {
        for (SdkPlugin plugin : plugins) {
            plugin.pay(cashAmount, coinBalance, itemCount);
        }
    }

    public void pay(double cashAmount, String currencyId, int coinType, double coinBalance, int itemCount) {
        for (SdkPlugin plugin : plugins) {
            plugin.pay(cashAmount, currencyId, coinType, coinBalance, itemCount);
        }
    }

    public int queryAdTypeDisPlayCount(String adType) {
        return EventTracker.getInstance().readCount(adType);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return EventTracker.getInstance().readInt(adType);
    }

    public long queryEventTriggerNewTime(String eventName) {
        return EventTracker.getInstance().readLong(eventName);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        EventTracker.getInstance().saveList(eventList);
    }

    /**
     * Stores the flag and sends it to AnalyticsManager; getActiveFlag returns it only when reading
     * the configured value fails.
     */
    public void setActiveFlag(int flag) {
        activeFlag = flag;
        AnalyticsManager.getInstance().sendMessage(activeFlag);
    }

    public void setAppointEventListener(EventTracker.EventCallback listener) {
        EventTracker.getInstance().addListener(listener);
    }
}
