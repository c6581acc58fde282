/*
 * Shows a reward dialog that hosts content in adContainer through SubscriptionManager, shows the
 * reward amount when it is fixed, and runs a countdown whose length comes from RewardManager for
 * the model's kindName. When the countdown ends, or the user skips it, the countdown text is
 * hidden and verifyAndSubmit runs. A successful submit then updates AnimationState. The close
 * control is the same view returned as loadingView.
 */
package app.core.ui.dialogs.reward

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.cache.monitor.EventBridge
import app.strings.crypt.decoder.impl.StringDecoder
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.progress.store.AnimationState
import app.subscriptions.impl.SubscriptionManager
import app.timer.rx.CountdownTimer
import app.storage.kv.ToastUtil
import app.ui.base2.BaseBindingDialog
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder
import app.core.ui.databinding.CountdownDialogBinding
import app.route.resolver.CountdownState
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 倒计时对话框
 */
class CountdownDialog : BaseBindingDialog<CountdownDialogBinding>() {

    // 倒计时订阅，跳过时取消
    private var countdownDisposable: Disposable? = null
    /**
     * Starts as IDLE. It is the only storage behind currentModel, and applyModel replaces it.
     */
    private var state: CountdownState = CountdownState.IDLE
    override val currentModel: CountdownState get() = state
    override fun applyModel(model: CountdownState) { state = model }

    /**
     * A fresh model starts in COUNTING, while fallbackState supplies EXPIRED.
     */
    override fun createModel(): CountdownState = CountdownState.COUNTING

    /**
     * Every read of this property posts an EventBridge message before returning the binding's
     * view.
     */
    override val loadingView: View
        get() {
            EventBridge.showMessage(NativeStringDecoder.decode(byteArrayOf(), 253))
            return binding.loadingView
        }

    override val fallbackState: CountdownState get() = CountdownState.EXPIRED

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        EventBridge.showMessage(StringDecoder.decode(byteArrayOf(), 83))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBridge.showMessage(NativeStringDecoder.decode(byteArrayOf(), 209))

        // kindName from this model drives the hint, the countdown length and the reward lookups
        // below.
        val model = viewModel
        // 订阅并挂载到容器
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            model.subscriptionKey,
            createViewGroupHost(binding.adContainer),
            null,
            DefaultEventHandler()
        )

        // 显示奖励信息 / 情報パネル表示制御
        if (RewardManager.isGoldAmountFixed(model.kindName)) {
            // The hint is shown only for kinds whose gold amount is fixed, with the default amount
            // placed between two decoded text pieces.
            binding.rewardHint.visibility = View.VISIBLE
            val amount = RewardManager.queryDefaultRewardAmount(model.kindName)
            binding.rewardHint.text = StringDecoder.decode(byteArrayOf(), 207) + amount +
                NativeStringDecoder.decode(byteArrayOf(), 71)
        } else {
            binding.rewardHint.visibility = View.GONE
        }

        // Falls back to 0.01 when no unfinished level exists, so the toast then shows 0.01 × 10000
        // = 100.
        val progress = RewardManager.firstUnfinishedLevel?.weight ?: 0.01f
        ToastUtil.showCentered(
            "${(progress * 10000).toInt()}" + app.crypt.strings.decode.StringDecoder.decodeAndDecrypt(byteArrayOf(), 171),
            false
        )

        // 关闭按钮
        binding.loadingView.setOnClickListener {
            // Notifies dismissCallback, if one is set, before dismissing. dismissAllowingStateLoss
            // does not throw if the host state has already been saved.
            dismissCallback?.onDestroy(this)
            dismissAllowingStateLoss()
        }

        // 跳过按钮
        binding.skipButton.setOnClickListener {
            EventBridge.logEvent(
                StringDecoder.decode(byteArrayOf(), 217),
                mapOf(StringDecoder.decode(byteArrayOf(), 148) to NativeStringDecoder.decode(byteArrayOf(), 110))
            )
            // Cancels the running countdown before submitting here, so the countdown stops instead
            // of running on after the skip.
            countdownDisposable?.dispose()
            binding.countdownText.visibility = View.GONE
            verifyAndSubmit()
        }

        // 使用 RxJava 实现倒计时
        countdownDisposable = CountdownTimer(this)
            .startCountdown(
                RewardManager.getDelayedAutoReward(model.kindName).toLong(),
                TimeUnit.SECONDS,
                { remaining ->
                    binding.countdownText.text = "$remaining" + NativeStringDecoder.decode(byteArrayOf(), 211)
                },
                { _ ->
                    EventBridge.logEvent(
                        StringDecoder.decode(byteArrayOf(), 170),
                        mapOf(StringDecoder.decode(byteArrayOf(), 202) to NativeStringDecoder.decode(byteArrayOf(), 51))
                    )
                    // The completion path mirrors the skip path by hiding the text and submitting.
                    binding.countdownText.visibility = View.GONE
                    verifyAndSubmit()
                }
            )
    }

    override fun onSubmitSuccess() {
        // Progress is advanced by 1 on every success, while AnimationState is disabled only when
        // pendingGold is positive.
        AnimationState.updateProgress(1)
        if (RewardManager.pendingGold > 0) {
            AnimationState.setEnabled(false)
        }
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
