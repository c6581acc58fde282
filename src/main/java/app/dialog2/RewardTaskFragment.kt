/*
 * Shows a dialog with the gold balance, the remaining video count and a list of withdrawal levels,
 * and handles each level's withdrawal. Taps on a level go through a chain: a balance check, an
 * eligibility check, an ExpandableDialog that supplies a withdrawal channel, the
 * RewardManager.withdraw call, a result dialog and then a confirm dialog that marks the level as
 * selected. When the stored flag is off, a first tooltip on the avatar leads to a second tooltip
 * on the first list row. The countdown state is kept in a field that applyModel writes and
 * currentModel reads.
 */
package app.dialog2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.activitymanager.AppManager
import app.base.LifecycleTaskQueue
import app.cache.monitor.EventBridge
import app.message.DimensionUtils
import app.crypt.strings.StringDecoder
import app.databinding.layout2.MainLayoutBinding
import app.selrevex.RewardManager
import app.selrevex.WeightedItem
import app.selrevex.WithdrawChannelRequest
import app.events.impl.DefaultEventHandler
import app.route.resolver.CountdownState
import app.progress.store.AnimationState
import app.punch.adapter.BaseItemAdapter
import app.storage.kv.KeyValueStore
import app.storage.kv.ToastUtil
import app.subscriptions.impl.SubscriptionManager
import app.ui.adapter2.ChoiceAdapter
import app.ui.base.BaseBindingDialogFragment
import app.ui.base.BaseBindingDialogFragment.DialogCallback
import app.ui.base2.BaseBindingDialog
import app.ui.clickable.ClickButtonFactory
import app.ui.clickable.ClickLinkFactory
import app.ui.decoration.SpacingItemDecoration
import app.ui.host.activity.createViewGroupHost
import app.ui.listeners.FocusChangeListener
import app.ui.listeners.ShowDismissListener
import app.ui.tooltip.AdError2
import com.app.pages.DestinationActivity
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class RewardTaskFragment: BaseBindingDialog<MainLayoutBinding>() {
    companion object {
        private val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(),41)
    }
    /**
     * Reads the store on first access and caches the value for this fragment instance, so later
     * writes to the store are not seen until a new fragment is created.
     */
    private val flagLazy by lazy {
        KeyValueStore.instance.getBoolean(StringDecoder.decodeAndDecrypt(byteArrayOf(),176))
    }
    private val adapter: ChoiceAdapter = ChoiceAdapter()
    /**
     * Starts as IDLE and changes only through applyModel.
     */
    private var state: CountdownState = CountdownState.IDLE
    /**
     * Holds whichever tooltip was built most recently, so each dismiss call acts on that one.
     */
    private var tooltip: AdError2? = null
    /**
     * Queue tied to this fragment's lifecycle; the result dialog is shown through it instead of
     * directly from the withdraw callback.
     */
    private val tooltipHost = LifecycleTaskQueue(this)

    private fun isFlagEnabled() = flagLazy

    /**
     * Returns DISABLED when AnimationState.isSameDay is false and ENABLED when it is true.
     */
    override val fallbackState: CountdownState
        get() = if (!AnimationState.isSameDay) {
            CountdownState.DISABLED
        } else {
            CountdownState.ENABLED
        }

    /**
     * Runs the base dismissal first, then sends a message through EventBridge.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(),233))
    }

    override fun createModel(): CountdownState? = null

    private fun showRewardDialog(view: View) {
        SimpleDialogFragment().show(childFragmentManager, StringDecoder.decodeAndDecrypt(byteArrayOf(),214))
    }

    /**
     * Anchors to avatarImage with a 20dp offset and no arrow, and outside touches do not close it.
     * When it is shown, a true value is written to the store. Its click calls onLayoutReady, which
     * replaces it with the list-row tooltip.
     */
    private fun showTooltip() {
        val builder = AdError2.Builder()
        tooltip = builder.anchor(binding.avatarImage)
            .showDuration(150)
            .outsideTouchable(false)
            .offset(DimensionUtils.dipToPx(requireContext(), 20f)).showArrow(false)
            .onShown(object : ShowDismissListener {
                override fun onShown() {
                    KeyValueStore.instance.putValue(StringDecoder.decodeAndDecrypt(byteArrayOf(),151), true)
                }
                override fun onDismiss() {}
            })
            .touchFilter(object : FocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean): Boolean {
                    return false
                }
            })
            .clickListener(ClickButtonFactory { view -> onLayoutReady(view) })
            .build(this)
        tooltip?.show(requireContext(), binding.rootLayout)
    }

    private fun showTooltipOnItem() {
        // Requires at least one child in the list; onLayoutReady only calls this after layout and
        // when the adapter has data.
        val target = binding.itemList.getChildAt(0).findViewById<AppCompatImageView>(R.id.uqf)
        val builder = AdError2.Builder()
        tooltip = builder.anchor(target)
            .showDuration(150)
            .outsideTouchable(false)
            .offset(DimensionUtils.dipToPx(requireContext(), 22f)).showArrow(false)
            .onShown(object : ShowDismissListener {
                override fun onShown() {}
                override fun onDismiss() {}
            }).touchFilter(object : FocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean): Boolean {
                    return false
                }
            }).clickListener(ClickLinkFactory { view -> onTooltipDismissClicked(view) })
            .build(this)
        tooltip?.show(requireContext(), binding.rootLayout)
    }

    private fun showExchangeDialog() {
        // Only exactly zero blocks here; any other value, including -1, goes on to the confirm
        // dialog.
        if (RewardManager.getRemainingVideoTimes() == 0) {
            ToastUtil.showToast(NativeStringDecoder.decodeString(byteArrayOf(),215))
            return
        }

        // The dialog cannot be cancelled by back or outside touch, and only its cancel action is
        // handled, by opening InfoDialog.
        showConfirmDialog(
            title = StringDecoder.decodeAndDecrypt(byteArrayOf(),198),
            cancelable = false,
            onCancel = {
                InfoDialog().show(childFragmentManager, InfoDialog::class.java.simpleName)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen event with the current gold balance converted to a string.
        EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(),155), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),15) to RewardManager.getCurrentGoldBalance().toString()))
        // Ignores the emitted value and rereads the balance and formatted text from RewardManager
        // on each change.
        RewardManager.getGoldBalance().observe(this) { total ->
            binding.statsCard.text = RewardManager.getCurrentGoldBalance().toString()
            binding.headerBar.text = RewardManager.getFormattedBalance()
        }
        // Skips -1; otherwise builds the label from a fresh getRemainingVideoTimes call rather
        // than the emitted value.
        RewardManager.observeRemainingVideoTimes().observe(this) { points ->
            if (points != -1) {
                binding.countText.text = NativeStringDecoder.decodeString(byteArrayOf(),137) + RewardManager.getRemainingVideoTimes()
            }
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.addItemDecoration(SpacingItemDecoration(1, DimensionUtils.dipToPx(requireContext(), 8f)))
        binding.itemList.adapter = adapter
        // Every row is later cast to WeightedItem in onItemClicked, so this list must contain only
        // that type.
        adapter.setItems(RewardManager.withdrawalLevelList)
        binding.searchImage.setOnClickListener { view ->
            onBackClicked(view)
        }
        binding.menuImage.setOnClickListener { view ->
            showRewardDialog(view)
        }
        binding.closeImage.setOnClickListener { view ->
            startActivity(Intent(requireContext(), DestinationActivity::class.java))
        }
        binding.shareImage.setOnClickListener { view ->
            onHelpClicked(view)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(view, position)
        }
        binding.avatarImage.setOnClickListener { view ->
            onTipClicked(view)
        }
        // With the flag off, the avatar tooltip waits until avatarImage is laid out so the anchor
        // has a size. With the flag on, a subscription for viewModel.subscriptionKey is hosted in
        // frameContainer instead.
        if (!isFlagEnabled()) {
            binding.avatarImage.doOnLayout {
                showTooltip()
            }
        } else {
            val subscriptionManager = SubscriptionManager.getInstance()
            subscriptionManager.subscribe(this, viewModel.subscriptionKey, createViewGroupHost(binding.frameContainer), DefaultEventHandler())
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the context to RewardManager on every resume, not only the first.
        RewardManager.onResume(requireContext())
    }

    private fun onBackClicked(view: View) {
        // Allows dismissal even after the state has been saved, at the cost of not keeping that
        // dismissal in saved state.
        dismissAllowingStateLoss()
    }

    private fun onHelpClicked(view: View) {
        // Logs its own event and then runs the same exchange flow as onTipClicked.
        EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(),181), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),66) to StringDecoder.decodeAndDecrypt(byteArrayOf(),13)))
        showExchangeDialog()
    }

    private fun onTipClicked(view: View) {
        EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),46), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),155) to StringDecoder.decodeAndDecrypt(byteArrayOf(),143)))
        showExchangeDialog()
    }

    private fun onLayoutReady(view: View) {
        // Closes the avatar tooltip before the row tooltip is built, since both are stored in the
        // same field.
        tooltip?.dismiss()
        // The item tooltip needs the first list row to be laid out
        binding.itemList.doOnLayout {
            // An empty list produces no second tooltip.
            if (adapter.data.size > 0) {
                showTooltipOnItem()
            }
        }
    }

    private fun onItemClicked(view: View, position: Int) {
        // Only taps on the row child with id uqf start a withdrawal; taps elsewhere in the row do
        // nothing.
        if (view.id == R.id.uqf) {
            val weightedItem = this.adapter.data[position] as WeightedItem
            // The cost in gold is weight times 10000. For example, a weight of 0.3 gives a cost of
            // 3000; with a balance of 2500, the check below fails, so a page opens and a toast is
            // shown.
            EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(),34), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(),196) to (weightedItem.weight * 10000).toInt().toString()))
            if (weightedItem.weight * 10000 > RewardManager.getCurrentGoldBalance()) {
                AppManager.openPage(StringDecoder.decodeAndDecrypt(byteArrayOf(),187))
                ToastUtil.showToast(NativeStringDecoder.decodeString(byteArrayOf(),161))
                return
            }

            RewardManager.let {
                // Refuses the level when RewardManager rejects its name or when the level is
                // already marked selected.
                if (!it.checkWithdrawal(weightedItem.name) || weightedItem.selected) {
                    EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(),109))
                    return
                }

                // target is captured by both callbacks: onViewBound fills it while the dialog is
                // open, and onDismissed reads it after the dialog closes.
                ExpandableDialog.create(weightedItem.weight).apply {
                    var target: WithdrawChannelRequest? = null
                    dismissCallback = (object : DialogCallback() {
                        override fun onDismissed() {
                            // Closing without a channel shows a toast and makes no withdrawal.
                            if (target == null) {
                                ToastUtil.showToast(NativeStringDecoder.decodeString(byteArrayOf(),223))
                                return
                            }

                            // The callback result decides the branch: enabled leads to the result
                            // dialog, and anything else leads to a message and a toast of its
                            // label.
                            RewardManager.withdraw(weightedItem.name, target!!) {
                                if (it.enabled) {
                                    WithdrawResultDialog.create(weightedItem.weight).apply {
                                        dismissCallback = (object : DialogCallback() {
                                            override fun onDismissed() {
                                                // Confirm and cancel both mark the row selected and
                                                // refresh it, so either choice blocks a repeat
                                                // withdrawal. They differ only in the event logged
                                                // and the toast shown.
                                                this@RewardTaskFragment.showConfirmDialog(
                                                    title = NativeStringDecoder.decodeString(byteArrayOf(),177),
                                                    cancelable = false,
                                                    onConfirm = {
                                                        (this@RewardTaskFragment.adapter.data[position] as WeightedItem).selected = true
                                                        this@RewardTaskFragment.adapter.notifyItemChanged(position)
                                                        EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(),9), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),138) to (weightedItem.weight * 10000).toInt().toString()))
                                                        ToastUtil.showToast(StringDecoder.decodeAndDecrypt(byteArrayOf(),218))
                                                    },
                                                    onCancel = {
                                                        (this@RewardTaskFragment.adapter.data[position] as WeightedItem).selected = true
                                                        this@RewardTaskFragment.adapter.notifyItemChanged(position)
                                                        EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(),147), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),13) to (weightedItem.weight * 10000).toInt().toString()))
                                                        ToastUtil.showToast(StringDecoder.decodeAndDecrypt(byteArrayOf(),27))
                                                    }
                                                )
                                            }
                                        })
                                        tooltipHost.enqueue {
                                            show(
                                                this@RewardTaskFragment.childFragmentManager,
                                                WithdrawResultDialog::class.java.simpleName
                                            )
                                        }
                                    }
                                    // Leaves the withdraw callback so the failure message below
                                    // runs only when enabled is false.
                                    return@withdraw
                                }

                                EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(),20))
                                ToastUtil.showToast(it.label)
                            }
                        }

                        override fun onViewBound(dialog: BaseBindingDialogFragment<*>, vararg args: Any?) {
                            if (args.isEmpty()) {
                                return
                            }

                            // Only the first argument is checked; values of any other type leave
                            // target unchanged.
                            if (args[0] is WithdrawChannelRequest) target = args[0] as WithdrawChannelRequest
                        }
                    })
                    // Shown under the child fragment manager, so the dialog is tied to this
                    // fragment.
                    show(this@RewardTaskFragment.childFragmentManager, ExpandableDialog::class.java.simpleName)
                }
            }
        }
    }

    private fun onTooltipDismissClicked(btn: View) {
        tooltip?.dismiss()
    }
    override val currentModel: CountdownState
        get() = state
    /**
     * Replaces the stored state, which currentModel then returns.
     */
    override fun applyModel(model: CountdownState) {
        state = model
    }
}
