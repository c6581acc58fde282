package app.module.plugin.option;

/**
 * 插件标记接口。
 */
public interface OptionMarker {
}
