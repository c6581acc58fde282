package app.core.ui.dialogs.reward

import app.main.ui.databinding.DialogCountdownBinding
import app.main.data.local.state.CountdownState
import app.progress.store.AnimationState
import app.selrevex.RewardManager
import app.ui.base2.BaseBindingDialog
import app.main.host.view.group.container.createViewGroupHost
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.timer.rx.CountdownTimer
import app.storage.kv.ToastUtil
import app.cache.monitor.EventBridge
import app.crypt.strings.decode.StringDecoder
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 倒计时对话框
 */
class CountdownDialog : BaseBindingDialog<DialogCountdownBinding>() {

    // 倒计时订阅，跳过时取消
    private var countdownDisposable: Disposable? = null

    private var state: CountdownState = CountdownState.IDLE

    override fun createModel(): CountdownState {
        return CountdownState.COUNTDOWN
    }

    override var currentModel: CountdownState
        get() = state
        set(value) {
            state = value
        }

    override val exitState: CountdownState
        get() = CountdownState.FINISHED

    override fun getLoadingView(): View? {
        EventBridge.sendMessage(NativeStringDecoder.decodeString(byteArrayOf(), 143))
        return binding.closeButton
    }

    override fun onSubmitSuccess() {
        if (RewardManager.pendingGold > 0) {
            AnimationState.setEnabled(false)
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        EventBridge.sendMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 164))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBridge.sendMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 204))

        // 订阅并挂载到容器
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            viewModel.channel,
            binding.adContainer.createViewGroupHost(),
            null,
            DefaultEventHandler()
        )

        // 显示奖励信息
        if (RewardManager.isGoldAmountFixed(viewModel.getRewardKey())) {
            binding.rewardText.visibility = View.VISIBLE
            binding.rewardText.text = StringDecoder.decodeAndDecrypt(byteArrayOf(), 149) +
                    RewardManager.queryDefaultRewardAmount(viewModel.getRewardKey()) +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 104)
        } else {
            binding.rewardText.visibility = View.GONE
        }

        val progress = RewardManager.firstUnfinishedLevel?.weight ?: 0.01f
        ToastUtil.showToast(
            "${(progress * 10000).toInt()}" + StringDecoder.decodeAndDecrypt(byteArrayOf(), 171),
            false
        )

        // 跳过按钮
        binding.skipButton.setOnClickListener {
            EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(), 34), mapOf<String, String>(
                NativeStringDecoder.decodeString(byteArrayOf(), 44) to NativeStringDecoder.decodeString(byteArrayOf(), 241)
            ))
            countdownDisposable?.dispose()
            binding.countdownText.visibility = View.GONE
            verifyAndSubmit()
        }

        // 使用 RxJava 实现倒计时
        countdownDisposable = CountdownTimer(this).startCountdown(
            timeout = RewardManager.getDelayedAutoReward(viewModel.getRewardKey()),
            unit = TimeUnit.SECONDS,
            onTick = { remaining ->
                binding.countdownText.text = buildString {
                    append(remaining)
                    append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 185))
                }
            },
            onComplete = {
                EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(), 49), mapOf(
                    NativeStringDecoder.decodeString(byteArrayOf(), 135) to NativeStringDecoder.decodeString(byteArrayOf(), 122)
                ))
                binding.countdownText.visibility = View.GONE
                verifyAndSubmit()
            }
        )

        // 关闭按钮
        binding.closeButton.setOnClickListener {
            dismissCallback?.onDestroy(this)
            dismissAllowingStateLoss()
        }
    }
}
