package app.chat.format.lambdas

import android.app.Activity
import app.selrevex.RewardManager
import app.storage.kv.ToastUtil

/** The gold balance label's tap on the account tab: once the tap is handled, prompts the balance. */
class DelayedPromptTask(private val activity: Activity) : Runnable {
    override fun run() {
        activity.window.decorView.post { ToastUtil.showToast(RewardManager.getFormattedBalance()) }
    }
}
