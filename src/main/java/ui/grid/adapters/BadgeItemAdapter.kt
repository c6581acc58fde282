/*
 * Binds each PunchRecord into an image-and-text grid cell. The main image comes from the record's
 * status through LayoutResolver and the label from its name. One fixed icon is shown or hidden for
 * all cells by a single shared flag. TitledGridAdapter uses it with default settings.
 */
package ui.grid.adapters

import android.view.View
import app.data.entity.PunchRecord
import app.databinding3.ImageTextBinding
import app.lookup.LayoutResolver
import app.punch.adapter.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

/**
 * 图标网格适配器
 */
class BadgeItemAdapter(private val dimmed: Boolean = false) :
    BaseItemAdapter<PunchRecord, BaseDataBindingHolder<ImageTextBinding>>(R.layout.by_) {

    /**
     * Applies to every cell at once, and setting it redraws all rows through notifyDataSetChanged,
     * even when the value does not change.
     */
    var badgeVisible = false
        set(value) { field = value; notifyDataSetChanged() }

    override fun convert(holder: BaseDataBindingHolder<ImageTextBinding>, item: PunchRecord) {
        val binding = holder.dataBinding ?: return
        binding.iconView.visibility = if (badgeVisible) View.VISIBLE else View.GONE
        binding.iconView.setImageResource(R.drawable.qrp)
        binding.imageView.setImageResource(LayoutResolver.INSTANCE.resolveId(item.status))
        binding.textView.text = item.name
        // Dimming is fixed per adapter instance, so every cell of one adapter gets the same half
        // alpha.
        if (dimmed) binding.imageView.alpha = 0.5f
    }
}
