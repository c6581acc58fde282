/*
 * Shows a two-option dialog in which each of the two texts dismisses it with its own result code
 * once observeData wires their clicks.
 */
package app.ui.steps.prompt

import android.view.View
import app.databinding.run.PgtLayoutBinding
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BindingDialogFragment
import com.gallaren.treasure.R

/**
 * Step 弹窗引导。
 */
class StepPromptFragment : BindingDialogFragment<PgtLayoutBinding>(R.layout.pgt) {

    /**
     * 初始化点击事件。
     */
    override fun observeData() {
        binding.secondaryText.setOnViewClick { dismissWithResult(1) }
        binding.primaryText.setOnViewClick { dismissWithResult(0) }
    }
}
