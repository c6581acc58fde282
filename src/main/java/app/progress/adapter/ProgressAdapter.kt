/*
 * Binds each ProgressValue to one row of a list: the number label shows the progress value, the
 * second label shows the weekday name and a formatted date, and a vertical progress view draws the
 * bar on a scale set by maxProgress. Each bind also attaches a ProgressChangeListener, so the
 * number label follows the bar as it moves.
 */
package app.progress.adapter

import android.view.View
import app.progress.databinding.ProgressItemBinding
import app.punch.adapter.BaseItemAdapter
import app.ui.fragment2.DateUtils
import app.crypt.strings.codec.StringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R
import java.util.Date

class ProgressAdapter : BaseItemAdapter<ProgressValue, BaseDataBindingHolder<ProgressItemBinding>>(
    R.layout.uvn
) {
    /**
     * Read on every bind, so a new value only reaches rows bound after the change.
     */
    var maxProgress = 0

    override fun createBaseViewHolder(v: View): BaseDataBindingHolder<ProgressItemBinding> {
        return BaseDataBindingHolder(v)
    }

    override fun convert(holder: BaseDataBindingHolder<ProgressItemBinding>, value: ProgressValue) {
        // The today color is set but never reset, so keeping holders out of reuse stops it from
        // showing up on other rows.
        holder.setIsRecyclable(false)
        val binding = holder.dataBinding
        if (binding != null) {
            binding.valueText.setText(value.progress.toString())
            binding.labelText.setText(
                DateUtils.getDayOfWeekName(value.timestamp) + "\n"
                        + DateUtils
                    .formatDate(value.timestamp, StringDecoder.decode(byteArrayOf(), 51))
            )

            // Only rows whose timestamp passes DateUtils.isSameDay get the highlight color.
            if (DateUtils.isSameDay(Date(value.timestamp))) {
                binding.progressView.setProgressColor(R.color.qvk)
            }
            // The max is set before the progress, so the value is applied against this adapter's
            // scale.
            binding.progressView.setMaxProgress(maxProgress)
            binding.progressView.setProgress(value.progress)
            // A new listener is made on each bind and tied to this row's own binding.
            binding.progressView
                .setOnProgressChangeListener(ProgressChangeListener(binding))
        }
    }
}
