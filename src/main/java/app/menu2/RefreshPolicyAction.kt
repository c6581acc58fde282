/*
 * A callback that shows a decoded message through EventBridge, then shows the device info.
 */
package app.menu2

import app.cache.monitor.EventBridge
import app.crashlog.AppInfoHelper
import com.jni.strings.NativeStringDecoder

object RefreshPolicyAction : () -> Unit {
    override fun invoke() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 180))
        AppInfoHelper.showDeviceInfo()
    }
}
