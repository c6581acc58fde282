/*
 * Shows the gold just credited. When the view is created, it reads the pending gold and the
 * balance from RewardManager, logs both through EventBridge, fills the amount and detail texts,
 * and subscribes the ad container through SubscriptionManager. The model is one CountdownState
 * kept in a private field that starts as NONE, and neither createModel nor fallbackState supplies
 * one. Dismissal posts a message through EventBridge.
 */
package app.core.ui.dialogs.reward

import app.main.ui.databinding.ContentLoader
import app.route.resolver.CountdownState
import app.selrevex.RewardManager
import app.ui.base2.BaseBindingDialog
import app.ui.host.activity.createViewGroupHost
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.cache.monitor.EventBridge
import app.crypt.strings.decode.StringDecoder
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.jni.strings.NativeStringDecoder

/**
 * 对话框
 */
class RewardDialog : BaseBindingDialog<ContentLoader>() {

    private var state: CountdownState = CountdownState.NONE

    override fun createModel(): CountdownState? {
        return null
    }

    override var currentModel: CountdownState
        get() = state
        set(value) {
            state = value
        }

    /**
     * The value passes through the currentModel setter, so it ends up in state.
     */
    override fun applyModel(model: CountdownState) { currentModel = model }

    override val fallbackState: CountdownState?
        get() = null

    override val isSilent: Boolean
        get() = true

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 198))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pending gold is read once, and that value feeds both the log entry and the "+" text,
        // so 50 shows as "+50".
        val addGoldAmount = RewardManager.takePendingGold()
        val formattedBalance = RewardManager.getFormattedBalance()
        val currentTotal = RewardManager.getCurrentGoldBalance()

        // The balance in this log entry is queried again rather than taken from currentTotal.
        EventBridge.logEvent(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 200),
            mapOf(
                NativeStringDecoder.decodeString(byteArrayOf(), 76) to addGoldAmount.toString(),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 238) to RewardManager.getCurrentGoldBalance().toString()
            )
        )

        val b = binding

        b.amountText.setText(buildString { append("+").append(addGoldAmount) })
        b.detailText.setText("$currentTotal" + NativeStringDecoder.decodeString(byteArrayOf(), 239) + formattedBalance + "")

        b.closeButton.setOnClickListener {
            // The close click goes to the base class's submitInput.
            submitInput()
        }

        // 订阅并挂载到容器
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            viewModel.subscriptionKey,
            createViewGroupHost(b.adContainer),
            null,
            DefaultEventHandler()
        )
    }
}
