package app.crashlog

import android.os.Build
import android.widget.Toast
import app.init.lifecycle.SdkManager
import com.welbetra.DeviceInfo

/** Shows the app's version, the device and the ids it reports, for the about and debug menus. */
object AppInfoHelper {
    private fun show(text: String) {
        Toast.makeText(SdkManager.getInstance().context, text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showVersionInfo() = show("${DeviceInfo.getAppVersionName()} (${DeviceInfo.getAppVersion()})")

    @JvmStatic
    fun showDeviceInfo() = show("${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")

    @JvmStatic
    fun reportParams() = show("${DeviceInfo.getChannelName()} ${DeviceInfo.getDeviceId()} ${DeviceInfo.getOaid()}")
}
