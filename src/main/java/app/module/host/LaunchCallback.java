package app.module.host;

/**
 * 启动回调标记接口。
 */
public interface LaunchCallback {
}
