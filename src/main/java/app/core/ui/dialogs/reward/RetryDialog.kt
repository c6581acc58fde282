/*
 * Shows a plain reward dialog with no countdown that hosts content in adContainer through
 * SubscriptionManager. The close button only dismisses. The done button calls verifyAndSubmit.
 */
package app.core.ui.dialogs.reward

import android.os.Bundle
import android.view.View
import app.events.impl.DefaultEventHandler
import app.subscriptions.impl.SubscriptionManager
import app.ui.base2.BaseBindingDialog
import app.ui.host.activity.createViewGroupHost
import app.core.ui.databinding.RetryDialogBinding
import app.route.resolver.CountdownState

class RetryDialog : BaseBindingDialog<RetryDialogBinding>() {

    /**
     * Starts as READY and is only replaced through applyModel.
     */
    private var state: CountdownState = CountdownState.READY
    override val currentModel: CountdownState get() = state
    override fun applyModel(model: CountdownState) { state = model }

    /**
     * Returns null, as fallbackState does, so this dialog provides neither an initial nor a
     * fallback state.
     */
    override fun createModel(): CountdownState? = null

    override val fallbackState: CountdownState? get() = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val model = viewModel
        SubscriptionManager.getInstance().subscribeWithCallbacks(
            this,
            model.subscriptionKey,
            createViewGroupHost(binding.adContainer),
            null,
            DefaultEventHandler()
        )

        binding.closeButton.setOnClickListener {
            // Closing dismisses without submitting and without notifying any dismiss callback.
            dismissAllowingStateLoss()
        }
        binding.doneButton.setOnClickListener {
            verifyAndSubmit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
