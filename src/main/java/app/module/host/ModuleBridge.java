package app.module.host;

/**
 * Host 对外能力接口
 */
public interface ModuleBridge {

    /** 应用键 */
    String getAppKey();

    /** 应用渠道 */
    String getChannel();

    /** 宿主版本号 */
    String getVersion();

    /** 应用唯一ID */
    String getAppId();

    /**
     * 拉起指定模块的指定入口。
     * @param moduleClz 模块类名
     * @param route     路由
     * @param provider  宿主Activity提供器
     * @param requestCode 请求码
     * @param cb        回调接口
     */
    void launch(String moduleClz,
                String route,
                HostActivityProvider provider,
                int requestCode,
                LaunchCallback cb);
}
