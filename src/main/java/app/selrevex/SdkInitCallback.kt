/*
 * Handles the online SDK's init result: success starts RewardManager on the main thread, and
 * failure only logs.
 */
package app.selrevex

import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.norvivel.online.callback.EarnOnlineInitCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SdkInitCallback : EarnOnlineInitCallback {
    /**
     * A null message still concatenates, appearing as "null" in the logged text.
     */
    override fun initFailure(message: String?) {
        Log2.debugFormatted(StringDecoder.decode(byteArrayOf(), 5), StringDecoder.decode(byteArrayOf(), 51) + message)
    }

    override fun initSuccess() {
        // Each call creates a new MainScope that no lifecycle cancels.
        MainScope().launch {
           RewardManager.initialize()
        }
    }
}
