package app.cache.monitor.environment.platform

/** The four main tabs' content-SDK settings. */
class TabConfig {
    var tab1: SdkTab? = null
    var tab2: SdkTab? = null
    var tab3: SdkTab? = null
    var tab4: SdkTab? = null

    /** One tab: its kind and the content SDK's ids. */
    class SdkTab {
        var type: String = ""
        var sdkAppid: String = ""
        var sdkCode: String = ""
        var promoteId: String = ""
    }
}
