package app.config2;

import com.welbetra.DeviceInfo;

/** The build's ad settings: the house banner's share address, the default ad type, the banner size (DeviceInfo's properties). */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager obtain() {
        return INSTANCE;
    }

    public String getTag() {
        return DeviceInfo.readProperty("shareUrl", "");
    }

    /** 0: banners take half the screen's width; otherwise all of it. */
    public int getBannerSizeMode() {
        return Integer.parseInt(DeviceInfo.readProperty("bannerSizeMode", "0"));
    }

    public int getMode() {
        return Integer.parseInt(DeviceInfo.readProperty("adMode", "0"));
    }
}
