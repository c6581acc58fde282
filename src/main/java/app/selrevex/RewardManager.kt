/*
 * A singleton that wraps EarnOnlineAgent to issue video rewards, keep a local pending-gold count,
 * run withdrawals and read user info. It exposes the gold balance and remaining video times as
 * LiveData. initialize must run once first: before that, some gated methods return 0,
 * isRewardBlocked returns true, and both LiveData hold their starting 0. Issuing a reward on
 * success refreshes both LiveData and overwrites pendingGold, and on failure zeroes it;
 * takePendingGold then reads and clears it. These methods set LiveData.value directly, so they
 * must be called on the main thread.
 */
package app.selrevex

import android.content.Context
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.storage.kv.ToastUtil
import com.jni.strings.NativeStringDecoder
import com.norvivel.online.EarnOnlineAgent
import com.norvivel.online.bean.RewardConfig
import com.norvivel.online.bean.UserInfo
import com.norvivel.online.bean.WithdrawalLevelConfig
import com.norvivel.online.bean.WithdrawalResult
import com.norvivel.online.callback.UserInfoQueryCallBack
import com.norvivel.online.callback.WithdrawalResultCallback
import com.google.gson.Gson
import app.selrevex.format.Channel
import app.selrevex.format.formatFloat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.math.RoundingMode

object RewardManager {
    /**
     * Set once by initialize and never reset; getPopUpTimes, issueReward, takePendingGold and
     * isRewardBlocked check it through isInitialized.
     */
    private var initialized = false
    /**
     * Changed only inside this object: overwritten by a successful issuance, zeroed by a failed
     * one or by takePendingGold, and increased by addPendingGold.
     */
    var pendingGold: Int = 0
        private set
    /**
     * Holds 0 until initialize or a successful issuance or withdrawal stores the agent's balance.
     */
    private val goldBalanceLiveData = MutableLiveData(0)
    private val remainingTimesLiveData = MutableLiveData(0)

    /**
     * Decides the decimal places that formatAmount uses.
     */
    var activeChannel: Channel = Channel.channel

    /**
     * Logs each time it is asked while uninitialized, so callers that check it before every action
     * log repeatedly until initialize runs.
     */
    private fun isInitialized(): Boolean {
        if (!initialized) {
            Log2.debugFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 152),
                NativeStringDecoder.decode(byteArrayOf(), 62)
            )
        }
        return initialized
    }

    /**
     * Fetches UserInfo from the agent on every call with no caching, so each getter built on it
     * reflects the agent's latest state.
     */
    private fun currentUserInfo(): UserInfo = EarnOnlineAgent.getUerInfo()

    private fun getRewardConfig(channel: String): RewardConfig? {
        return EarnOnlineAgent.getRewardConfig(channel)
    }

    /**
     * Same as queryRewardAmount with a score of 0.0.
     */
    fun queryDefaultRewardAmount(channel: String): Int {
        return EarnOnlineAgent.queryRewardAmount(channel, 0.0)
    }

    fun queryRewardAmount(channel: String, score: Double): Int {
        return EarnOnlineAgent.queryRewardAmount(channel, score)
    }

    /**
     * A channel with no config counts as not fixed.
     */
    fun isGoldAmountFixed(channel: String): Boolean {
        return getRewardConfig(channel)?.isGoldAmountFixed() ?: false
    }

    /**
     * Returns 0 both before initialize and when the channel has no config.
     */
    fun getPopUpTimes(channel: String): Int {
        if (!isInitialized()) return 0
        return getRewardConfig(channel)?.getPopUpTimes() ?: 0
    }


    /**
     * Falls back to 5 when the channel has no config.
     */
    fun getDelayedAutoReward(channel: String): Int {
        return getRewardConfig(channel)?.getDelayedAutoReward() ?: 5
    }

    /**
     * Asks the agent for the result with a multiplier of 2.0 when doubled, else 1.0. Unlike
     * issueReward it does not check initialization, and a null result leaves all state untouched.
     */
    fun applyRewardResult(channel: String, isDoubleReward: Boolean = false) {
        val result = EarnOnlineAgent.getRewardResult(channel, if (isDoubleReward) 2.0 else 1.0)
        if (result == null) return
        // A failed issuance drops any earlier pending gold, so a later takePendingGold returns 0.
        if (!result.isIssuanceStatus()) {
            pendingGold = 0
            Log2.debugFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 120),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 147) + result.getIssuanceDescription()
            )
            return
        }
        // Overwrites rather than adds: pending 30, then an issuance of 50, leaves 50.
        pendingGold = result.getIssuedGold()
        goldBalanceLiveData.value = result.getCurrentGoldBalance()
        // The remaining count is read again from the agent after issuance so observers see the
        // decrement.
        remainingTimesLiveData.value = this.getRemainingVideoTimes()
    }

    /**
     * Returns the issued gold, or 0 when uninitialized or when issuance fails; the state updates
     * match applyRewardResult.
     */
    fun issueReward(channel: String, score: Double, isDoubleReward: Boolean = false): Int {
        if (!isInitialized()) return 0
        val result =
            EarnOnlineAgent.issueReward(channel, score, if (isDoubleReward) 2.0 else 1.0)
        // Logs channel, score and issued gold before the status is checked, so failed attempts are
        // logged too.
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 17),
            NativeStringDecoder.decode(byteArrayOf(), 102) + channel +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 173) + score +
                NativeStringDecoder.decode(byteArrayOf(), 42) + result.getIssuedGold() + "]"
        )
        if (!result.isIssuanceStatus()) {
            pendingGold = 0
            Log2.debugFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 43),
                NativeStringDecoder.decode(byteArrayOf(), 242) + result.getIssuanceDescription()
            )
            return 0
        }
        pendingGold = result.getIssuedGold()
        goldBalanceLiveData.value = result.getCurrentGoldBalance()
        remainingTimesLiveData.value = this.getRemainingVideoTimes()
        return result.getIssuedGold()
    }

    /**
     * Not gated on initialization; pending 50 plus 20 gives 70.
     */
    fun addPendingGold(value: Int) {
        pendingGold += value
    }

    /**
     * Read-and-clear: before initialize it returns 0 and leaves pendingGold as it was.
     */
    fun takePendingGold(): Int {
        if (!isInitialized()) return 0
        val taken = pendingGold
        pendingGold = 0
        return taken
    }

    /**
     * Shows the agent's description as a toast only on failure, then returns the same status.
     */
    fun checkWithdrawal(selectWithdrawalKey: String): Boolean {
        val result = EarnOnlineAgent.checkWithdrawal(selectWithdrawalKey)
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 181),
            NativeStringDecoder.decode(byteArrayOf(), 32) + result.isWithdrawalStatus() +
                NativeStringDecoder.decode(byteArrayOf(), 126) + result.getWithdrawalDescription()
        )
        if (!result.isWithdrawalStatus()) {
            ToastUtil.showToast(result.getWithdrawalDescription())
        }
        return result.isWithdrawalStatus()
    }

    /**
     * Blocks when uninitialized or when remaining video times is exactly 0; the pop-up count is
     * only logged and does not decide the result.
     */
    fun isRewardBlocked(channel: String): Boolean {
        if (!isInitialized()) return true
        Log2.fatalWithTag(
            NativeStringDecoder.decode(byteArrayOf(), 204),
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 197) + getPopUpTimes(channel) +
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 138)
        )
        val remaining = this.getRemainingVideoTimes()
        if (remaining == 0) {
            Log2.debugFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 52),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 107)
            )
            return true
        }
        return false
    }

    fun observeRemainingVideoTimes(): LiveData<Int> = remainingTimesLiveData

    /**
     * A second call only logs and returns without refreshing the LiveData; the first call sets
     * them from the agent.
     */
    fun initialize() {
        if (initialized) {
            Log2.fatalWithTag(
                NativeStringDecoder.decode(byteArrayOf(), 144),
                NativeStringDecoder.decode(byteArrayOf(), 215)
            )
            return
        }
        initialized = true
        goldBalanceLiveData.value = getCurrentGoldBalance()
        remainingTimesLiveData.value = getRemainingVideoTimes()
    }

    /**
     * On error the callback gets an empty list. On success each withdrawal-history JSON string
     * becomes a PaymentStatus, and an entry that fails to parse is replaced by a placeholder with
     * status 2. The list keeps one item per history entry, in the same order.
     */
    fun queryUserInfo(callback: Consumer<List<PaymentStatus>>) {
        EarnOnlineAgent.queryUserInfo(object : UserInfoQueryCallBack {
            override fun onError(message: String) {
                callback.accept(ArrayList<PaymentStatus>())
                Log2.logFormatted(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 146),
                    NativeStringDecoder.decode(byteArrayOf(), 121)
                )
            }

            override fun onSuccess(userInfo: UserInfo) {
                Log2.logFormatted(
                    NativeStringDecoder.decode(byteArrayOf(), 131),
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 177)
                )
                val paymentStatusList = userInfo.withdrawalHistoryList.map { json ->
                    try {
                        gson.fromJson(json, PaymentStatus::class.java)
                    } catch (e: Exception) {
                        PaymentStatus(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 242),
                            2,
                            NativeStringDecoder.decode(byteArrayOf(), 151),
                            NativeStringDecoder.decode(byteArrayOf(), 112)
                        )
                    }
                }
                callback.accept(paymentStatusList)
            }
        })
    }

    /**
     * Reads the agent directly and converts the balance with toInt; initialize and the successful
     * withdrawal use it to seed the LiveData.
     */
    fun getCurrentGoldBalance(): Int {
        return EarnOnlineAgent.getUerInfo().getCurrentBalance().toInt()
    }

    fun getRemainingVideoTimes(): Int {
        return currentUserInfo().getRemainingVideoRewardTimes()
    }

    fun getDailyVideoViews(): Int {
        return currentUserInfo().getDailyRedPacketVideoViews()
    }

    fun getRewardsIssuedCount(): Int {
        return EarnOnlineAgent.getUerInfo().getRewardsIssuedCount()
    }

    fun getWithdrawalRuleDesc(): String {
        return currentUserInfo().getWithdrawalRuleDesc()
    }

    fun getUserId(): String {
        return currentUserInfo().getUserId()
    }

    /**
     * Returns the same value as getUserId, typed as nullable for callers.
     */
    fun getUserIdOrNull(): String? {
        return currentUserInfo().getUserId()
    }

    /**
     * Created on first use, which is the first successful queryUserInfo with history entries.
     */
    private val gson by lazy { Gson() }
    private val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 130)

    fun onResume(context: Context) {
        EarnOnlineAgent.onResume(context)
    }

    fun getGoldBalance(): LiveData<Int> = goldBalanceLiveData

    /**
     * Both agent callbacks launch on MainScope, so selectCallback runs and LiveData is set on the
     * main thread whatever thread the agent calls back on.
     */
    fun withdraw(
        selectWithdrawalKey: String,
        withdrawChannelRequest: WithdrawChannelRequest,
        selectCallback: Consumer<ToggleState>
    ) {
        EarnOnlineAgent.userWithdraw(
            selectWithdrawalKey,
            withdrawChannelRequest.channel(), object : WithdrawalResultCallback {
                // A failure passes the status and description on but leaves the gold balance
                // LiveData unchanged.
                override fun onFailure(result: WithdrawalResult) {
                    MainScope().launch {
                        Log2.logFormatted(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 93),
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 61) + result.isWithdrawalStatus
                        )
                        Log2.logFormatted(
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 119),
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 90) + result.getWithdrawalDescription()
                        )
                        selectCallback.accept(
                            ToggleState(
                                result.isWithdrawalStatus(),
                                result.getWithdrawalDescription()
                            )
                        )
                    }
                }

                override fun onSuccess(result: WithdrawalResult) {
                    MainScope().launch {
                        Log2.logFormatted(
                            NativeStringDecoder.decode(byteArrayOf(), 146),
                            NativeStringDecoder.decode(byteArrayOf(), 188) + result.isWithdrawalStatus
                        )
                        Log2.logFormatted(
                            NativeStringDecoder.decode(byteArrayOf(), 232),
                            StringDecoder.decodeAndDecrypt(byteArrayOf(), 198) + result.getWithdrawalDescription()
                        )
                        selectCallback.accept(
                            ToggleState(
                                result.isWithdrawalStatus(),
                                result.getWithdrawalDescription()
                            )
                        )
                        // The balance is refreshed after selectCallback has run, so the callback
                        // still sees the old LiveData value.
                        goldBalanceLiveData.value = getCurrentGoldBalance()
                    }
                }

            })
    }

    /**
     * Fetched from the agent on each access; not stored.
     */
    private val withdrawalLevels: List<WithdrawalLevelConfig>
        get() = EarnOnlineAgent.getAllWithdrawalLevels()

    /**
     * Rebuilt on every access and sorted in ascending order of weight.
     */
    val withdrawalLevelList: List<WeightedItem>
        get() = this.withdrawalLevels.map { config ->
            WeightedItem(
                config.getWlevelId(),
                config.getWithdrawalAmount(),
                config.getIsWithdrawn(),
                config.getMinRedPacketTimes()
            )
        }.sortedBy { it.weight }

    /**
     * Takes the first item in that sorted order whose selected flag is false; it is null when the
     * list is empty or every item is selected.
     */
    val firstUnfinishedLevel: WeightedItem?
        get() {
            return this.withdrawalLevelList
                .filter { !it.selected }
                .firstOrNull()
        }

    /**
     * Uses the decimal places of activeChannel at the time of the call.
     */
    fun formatAmount(value: Float): String {
        return formatFloat(value, activeChannel.decimalPlaces())
    }

    /**
     * The balance is divided by a decoded numeric constant and cut toward zero at two places: a
     * quotient of 1.239 gives "1.23" and -1.239 gives "-1.23".
     */
    fun getFormattedBalance(): String {
        val currentPoint = EarnOnlineAgent.getUerInfo().getCurrentBalance().toBigDecimal()
        val divisor = NativeStringDecoder.decode(byteArrayOf(), 241).toBigDecimal()

        // 保留2位小数（不四舍五入）
        return currentPoint.divide(divisor, 2, RoundingMode.DOWN).toString()
    }
}
