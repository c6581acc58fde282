/*
 * Click handler that picks a count from the search input or a preset, saves it through the view
 * model off the main thread, and closes the dialog.
 */
package app.dialog.count

import android.view.View
import androidx.lifecycle.viewModelScope
import app.records.ui.FragmentDashboardBinding as CountDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickListener(
    private val dialog: CountDialog
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val binding = dialog.binding
        val inputCount = binding.searchInput.text.toString().toIntOrNull()

        val finalCount = when {
            // Blank, non-numeric or zero input falls back to the first enabled preset's count, or
            // 100 when no preset is enabled.
            inputCount == null || inputCount == 0 -> {
                // 使用选中的预设值或默认值
                dialog.adapter.data
                    .firstOrNull { it.enabled }
                    ?.count ?: 100
            }
            else -> inputCount
        }

        // 提交数量
        val viewModel = dialog.viewModel
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.saveRecord(finalCount)
        }

        // The dialog closes without waiting for the save.
        dialog.dismissAllowingStateLoss()
    }
}
