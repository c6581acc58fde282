package app.init.config;

import com.welbetra.DeviceInfo;

/** The app's settings by key (kept as DeviceInfo's properties); a missing key reads as empty. */
public final class ConfigAccessor {
    private static final ConfigAccessor INSTANCE = new ConfigAccessor();

    public static ConfigAccessor getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return DeviceInfo.readProperty(key, "");
    }
}
