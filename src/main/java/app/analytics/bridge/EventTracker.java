package app.analytics.bridge;

import app.asset.crypto.MmkvPrefs;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTracker {

    private static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public long readLong(String key) {
        return MmkvPrefs.getLong(NativeStringDecoder.decodeString(new byte[]{}, 160) + key, -1L);
    }

    public void saveList(ArrayList<String> keyList) {
        ConfigSync.getInstance().setKeys(keyList);
    }

    public void addListener(EventCallback callback) {
        ConfigSync.getInstance().setCallback(callback);
    }

    public int readInt(String key) {
        return MmkvPrefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 147) + key, 0);
    }

    public boolean readBoolean(String key) {
        return MmkvPrefs.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 33) + key, false);
    }

    public void putMap(String tableName, HashMap<String, String> dataMap) {
        ConfigSync.getInstance().handleConfig(tableName, dataMap);
    }

    public void replaceMap(String tableName, HashMap<String, String> dataMap) {
        ConfigSync.getInstance().handleKey(tableName, dataMap);
    }

    public int readCount(String key) {
        return MmkvPrefs.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 31) + key, 0);
    }

    public interface EventCallback {
        void onEvent(String eventType, HashMap<String, String> extraData);
    }
}
