package app.config2;

import com.welbetra.DeviceInfo;

/** The build's settings for the house banner: its share address and its default ad type (DeviceInfo's properties). */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager obtain() {
        return INSTANCE;
    }

    public String getTag() {
        return DeviceInfo.readProperty("shareUrl", "");
    }

    public int getMode() {
        return Integer.parseInt(DeviceInfo.readProperty("adMode", "0"));
    }
}
