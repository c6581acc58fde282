package app.module.plugin.event;

/**
 * 插件标记接口。
 */
public interface EventMarker {
}
