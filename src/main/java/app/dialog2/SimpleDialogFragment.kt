/*
 * Shows a full-screen dialog with the withdrawal rule text from RewardManager and a close button.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import app.databinding.layout2.BaseConstraintBinding
import app.selrevex.RewardManager
import app.ui.base.BaseBindingDialogFragment

class SimpleDialogFragment : BaseBindingDialogFragment<BaseConstraintBinding>() {


    override val width: Int
        get() = -1

    override val height: Int
        get() = -1

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.closeButton.setOnClickListener {
            // Allows the dismiss even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        binding.ruleText.text = RewardManager.getWithdrawalRuleDesc()
    }
}
