/*
 * Shows a formatted amount in a full-width dialog whose close button dismisses it. create stores
 * the amount in a plain field, and onViewCreated formats it through RewardManager.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.databinding.layout2.WithdrawResultBinding
import app.selrevex.RewardManager
import app.ui.base.BaseBindingDialogFragment

/** Tells that a withdrawal of [amount] went through. */
class WithdrawResultDialog : BaseBindingDialogFragment<WithdrawResultBinding>() {
    private var amount = 0f

    override val width: Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amountText.text = RewardManager.formatAmount(amount)
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss would throw.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun create(amount: Float): WithdrawResultDialog = WithdrawResultDialog().apply { this.amount = amount }
    }
}
