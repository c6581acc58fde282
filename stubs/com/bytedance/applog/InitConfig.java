/*
 * Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which no registry serves: the settings for
 * AppLog.init. Only the members that the app calls.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean logEnable;
    private boolean enablePlay;
    private ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    String getAppId() {
        return appId;
    }

    String getChannel() {
        return channel;
    }

    int getUriConfig() {
        return uriConfig;
    }

    boolean isLogEnable() {
        return logEnable;
    }

    boolean isEnablePlay() {
        return enablePlay;
    }

    ILogger getLogger() {
        return logger;
    }
}
