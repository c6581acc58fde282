/*
 * Contract for objects that expose their values as a string-keyed map.
 */
package app.ui.model.internal.map;

import java.util.Map;

/**
 * @description: 获取MapValue的函数
 */
public interface ValueMap {
    Map<String, Object> asMap();
}
