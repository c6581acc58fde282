/*
 * A no-argument callback that shows a decoded message through EventBridge, then shows the app's
 * version info.
 */
package app.menu2

import app.cache.monitor.EventBridge
import app.crashlog.AppInfoHelper
import app.crypt.strings.StringDecoder

object AcceptAgreementAction : () -> Unit {
    override fun invoke() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 242))
        AppInfoHelper.showVersionInfo()
    }
}
