package app.prefs;

import app.cache.store2.PrefsStore;
import app.cache.monitor.AppManager;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public final class AppPrefs {
    public static final AppPrefs instance = new AppPrefs();

    private static final String providerKeyA;
    private static final String flagAKey;
    private static final String timestampKey;
    private static final String flagBKey;
    private static final String flagCKey;

    static {
        AppManager info = AppManager.INSTANCE;
        providerKeyA = info.getStorageKeyA();
        flagAKey = info.getStorageKeyB();
        timestampKey = NativeStringDecoder.decodeString(new byte[]{}, 53);
        flagBKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 9);
        flagCKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 191);
    }

    private AppPrefs() {
    }

    public void setTimestamp(long value) {
        PrefsStore.INSTANCE.setLong(timestampKey, value);
    }

    public void setFlagA(boolean value) {
        PrefsStore.INSTANCE.setBoolean(flagAKey, value);
    }

    public void setFlagC(boolean value) {
        PrefsStore.INSTANCE.setBoolean(flagCKey, value);
    }

    public void setFlagB(boolean value) {
        PrefsStore.INSTANCE.setBoolean(flagBKey, value);
    }

    public boolean isFlagA() {
        return PrefsStore.INSTANCE.getBoolean(flagAKey, false);
    }

    public boolean isFlagB() {
        return PrefsStore.INSTANCE.getBoolean(flagBKey, false);
    }

    public boolean isFlagC() {
        return PrefsStore.INSTANCE.getBoolean(flagCKey, true);
    }

    public long getTimestamp() {
        return PrefsStore.INSTANCE.getLong(timestampKey, -1L);
    }
}
