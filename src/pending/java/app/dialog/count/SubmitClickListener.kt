package app.dialog.count

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.chart.databinding.CountInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickListener(
    private val dialog: CountDialog
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val binding = dialog.binding() as CountInput
        val inputCount = binding.input.text.toString().toIntOrNull()

        val finalCount = when {
            inputCount == null || inputCount == 0 -> {
                // 使用选中的预设值或默认值
                dialog.presetState().presets
                    .firstOrNull { it.selected }
                    ?.value ?: 100
            }
            else -> inputCount
        }

        // 提交数量
        val viewModel = dialog.viewModel.value
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.saveCount(finalCount)
        }

        dialog.dismissAllowingStateLoss()
    }
}
