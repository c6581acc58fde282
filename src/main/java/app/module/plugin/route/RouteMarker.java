package app.module.plugin.route;

/**
 * 插件标记接口。
 */
public interface RouteMarker {
}
