package app.chat.format.lambdas

import android.content.Context
import app.asset.crypto.MainHandler
import app.selrevex.RewardManager
import app.storage.kv.ToastUtil

/** Tapping the gold balance: after a short pause, prompts the withdrawal rules that the earn SDK gives. */
class DelayedPromptTask(private val context: Context) : Runnable {
    override fun run() {
        MainHandler.postDelayed({ ToastUtil.show(RewardManager.getWithdrawalRuleDesc()) }, 300)
    }
}
