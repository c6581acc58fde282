package app.config3;

import java.util.Map;

/**
 * @description 提供配置。
 */
public interface ConfigProvider {

    /**
     * 返回配置 Map。
     */
    Map<String, Object> getConfig();
}
