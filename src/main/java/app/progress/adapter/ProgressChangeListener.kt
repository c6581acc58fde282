/*
 * Keeps the number label just above the top of the bar. Each time the progress changes, the
 * label's bottom margin is set to that value plus 2 dp.
 */
package app.progress.adapter

import android.view.ViewGroup
import app.progress.databinding.ProgressItemBinding
import app.ui.density.DensityHelper
import com.selradex.widget.progress.VerticalProgressView

class ProgressChangeListener(private val binding: ProgressItemBinding) :
    VerticalProgressView.OnProgressChangeListener {
    override fun onProgressChanged(progress: Int) {
        val layoutParams = binding.valueText.layoutParams

        // update margin
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // For example, progress 100 at 2× density gives 100 + 4 = 104 px.
        marginLayoutParams.bottomMargin = progress + DensityHelper.INSTANCE.dpToPx(2f)
        binding.valueText.layoutParams = marginLayoutParams
    }
}
