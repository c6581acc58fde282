package app.module.plugin.lifecycle;

/**
 * 插件标记接口。
 */
public interface LifecycleMarker {
}
