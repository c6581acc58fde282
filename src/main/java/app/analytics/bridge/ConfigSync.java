/*
 * setKeys replaces the list of watched event names. handleConfig passes an event on to handleKey
 * only if its name is in that list, while handleKey stores any name it is given. For each handled
 * event, two preferences are written under a decoded prefix plus the event name: first the current
 * time, then true. After that the callback, if one is set, receives the event name and its data.
 */
package app.analytics.bridge;

import app.asset.crypto.MmkvPrefs;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The monitored events: when one of them happens, its trigger time and flag are stored under the keys
 * EventTracker reads them by, and the listener hears it.
 */
public class ConfigSync {
    private static final ConfigSync INSTANCE = new ConfigSync();
    private final List<String> keys = new ArrayList<>();
    private EventTracker.EventCallback callback;

    public static ConfigSync getInstance() {
        return INSTANCE;
    }

    public synchronized void setKeys(List<String> keyList) {
        keys.clear();
        keys.addAll(keyList);
    }

    public void setCallback(EventTracker.EventCallback callback) {
        this.callback = callback;
    }

    public void handleConfig(String eventName, HashMap<String, String> data) {
        // The lock covers only the membership check, so setKeys can change the list while
        // handleKey runs. An event is stored if it was listed at the moment of the check.
        synchronized (this) {
            if (!keys.contains(eventName)) {
                return;
            }
        }
        handleKey(eventName, data);
    }

    public void handleKey(String eventName, HashMap<String, String> data) {
        MmkvPrefs.putLong(NativeStringDecoder.decodeString(new byte[]{}, 160) + eventName, System.currentTimeMillis());
        MmkvPrefs.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 33) + eventName, true);
        // Read once into a local, so a concurrent setCallback(null) cannot clear it between the
        // null check and the call.
        EventTracker.EventCallback listener = callback;
        if (listener != null) {
            listener.onEvent(eventName, data);
        }
    }
}
