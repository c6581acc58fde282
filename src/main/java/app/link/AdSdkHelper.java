package app.link;

import app.init.config.ConfigAccessor;

/** The ad SDK's helpers: BannerConfig hands out the app's settings by key (ConfigAccessor). */
public final class AdSdkHelper {
    private AdSdkHelper() {
    }

    public static final class BannerConfig {
        private BannerConfig() {
        }

        public static ConfigAccessor getSettings() {
            return ConfigAccessor.getInstance();
        }

        public static ConfigAccessor getConfig() {
            return ConfigAccessor.getInstance();
        }
    }
}
