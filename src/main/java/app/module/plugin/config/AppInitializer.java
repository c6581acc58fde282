package app.module.plugin.config;

import android.app.Application;

/**
 * @description 应用初始化者。
 */
public interface AppInitializer {
    /**
     * 初始化。
     *
     * @param application 应用
     */
    void initialize(Application application);
}
