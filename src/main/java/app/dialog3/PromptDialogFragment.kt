/*
 * Shows an amount in a dialog with confirm and skip buttons, and mounts subscribed content into
 * its container. Confirm hands off to startRequest with cancel and failure callbacks, while skip
 * credits the amount to pending gold at once. Cancelling, skipping and the confirm cancel callback
 * all set CounterState.loading to true before closing. Views found by id are cached in viewCache39
 * until the view is destroyed.
 */
package app.dialog3

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.cache.monitor.EventBridge
import app.counter.CounterState
import app.crypt.strings.StringDecoder
import app.selrevex.RewardManager
import app.route.resolver.CountdownState
import app.events.impl.DefaultEventHandler
import app.storage.kv.ToastUtil
import app.subscriptions.impl.SubscriptionManager
import app.ui.base2.BaseBindingDialog
import app.ui.binding.layouts.BadgeBinding
import app.ui.host.activity.createViewGroupHost
import com.jni.strings.NativeStringDecoder

class PromptDialogFragment : BaseBindingDialog<BadgeBinding>() {

    val viewCache39: MutableMap<Int, View> = mutableMapOf()

    private var mode3: CountdownState = CountdownState.DEFAULT

    companion object {
        private fun onConfirmClicked(self: PromptDialogFragment, v: View) {
            // onCancel takes pending gold, flags loading and shows a toast before dismissing,
            // while onFailed only dismisses and leaves CounterState.loading untouched.
            self.startRequest(
                self.viewModel.requestKey,
                silent = false,
                onCancel = {
                    RewardManager.takePendingGold()
                    CounterState.loading.value = true
                    ToastUtil.showToast(StringDecoder.decodeAndDecrypt(byteArrayOf(), 150))
                    self.dismissAllowingStateLoss()
                },
                onFailed = {
                    self.dismissAllowingStateLoss()
                }
            )
            // The event is logged as soon as startRequest returns, no matter which callback runs
            // later.
            EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(), 211), emptyMap())
        }

        private fun onSkipClicked(self: PromptDialogFragment, v: View) {
            // The amount is added before takePendingGold, so it is already pending when it is
            // taken.
            RewardManager.addPendingGold(self.viewModel.amount)
            RewardManager.takePendingGold()
            EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(), 229), emptyMap())
            CounterState.loading.value = true
            ToastUtil.showToast(NativeStringDecoder.decodeString(byteArrayOf(), 94))
            self.dismissAllowingStateLoss()
        }
    }

    /**
     * This starts as CountdownState.DEFAULT and reflects the last model passed to applyModel.
     */
    override val currentModel: CountdownState get() = mode3

    override fun applyModel(model: CountdownState) {
        mode3 = model
    }

    override val isSilent: Boolean get() = true

    override val fallbackState: CountdownState? get() = null

    override fun onCancelled() {
        // Cancelling advances the shared position by one and flags loading, but credits no gold.
        CounterState.position += 1
        CounterState.loading.value = true
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // 关闭时通知 EventBridge
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 37))
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        // 剩余次数为 0 时直接关闭
        if (RewardManager.getRemainingVideoTimes() == 0) {
            // Loading is flagged before dismissal, as on the skip and cancel paths.
            CounterState.loading.value = true
            dismissAllowingStateLoss()
        }

        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 110))

        // 将内容绑定到容器
        val subscriptionManager = SubscriptionManager.getInstance()
        // The fragment is passed as owner, and a new DefaultEventHandler is created on each view
        // creation.
        subscriptionManager.subscribe(this,
            viewModel.subscriptionKey,
            createViewGroupHost(binding.container),
            DefaultEventHandler()
        )

        binding.title.text = viewModel.amount.toString()

        // 点击处理
        binding.confirm.setOnClickListener { onConfirmClicked(this, it) }
        binding.skip.setOnClickListener { onSkipClicked(this, it) }
    }

    override fun createModel(): CountdownState? = null
    override fun findViewCached(id: Int): View? {
        var cached = viewCache39[id]
        if (cached == null) {
            // On a miss the id is looked up in the current view, and if there is no view or no
            // match, null is returned and nothing is cached, so a later call tries again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache39[id] = cached
        }
        return cached
    }

    override fun isLoadMore(): Boolean = true

    override fun clearViewCache() {
        viewCache39.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps stale views from being returned for a
        // recreated view.
        clearViewCache()
    }
}
