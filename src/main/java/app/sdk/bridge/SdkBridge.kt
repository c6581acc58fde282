/*
 * Exposes session hooks, the user token and a version string as static calls; session start, stop
 * and reset map to AppInfoHelper's showDeviceInfo, reportParams and showVersionInfo in turn.
 */
package app.sdk.bridge

import androidx.appcompat.app.AppCompatActivity
import app.cache.monitor.AppManager
import app.config.strings.StringTable.TertiaryStrings
import app.crashlog.AppInfoHelper
import app.module.plugin.option.OptionMarker

object SdkBridge {
    /* ---------- 生命周期 ---------- */
    fun attachActivity(activity: AppCompatActivity) {
    }
    fun startSession() {
        AppInfoHelper.showDeviceInfo()
    }
    fun stopSession() {
        AppInfoHelper.reportParams()
    }
    fun resetSession() {
        AppInfoHelper.showVersionInfo()
    }

    /* 懒加载 OptionMarker */
    private val holder by lazy { JsonStore.get(OptionMarker::class.java) }

    /* ---------- 令牌 ---------- */
    fun getToken()   : String? =
        AppManager.getUserToken()

    /**
     * Returns a constant from TertiaryStrings, not a value read from the installed package at run
     * time.
     */
    fun getVersionName() : String {
        return TertiaryStrings.Md5Util
    }
}
