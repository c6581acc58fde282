/*
 * Binds each PunchRecord into the same cell layout as BadgeItemAdapter, but the small icon is
 * always visible and is chosen from isPunched, so each cell shows the record's punched state when
 * it is bound. ToggleSectionAdapter builds it for each section.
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
 * 项目状态网格适配器
 */
class ItemStateAdapter :
    BaseItemAdapter<PunchRecord, BaseDataBindingHolder<ImageTextBinding>>(R.layout.by_) {

    override fun convert(holder: BaseDataBindingHolder<ImageTextBinding>, item: PunchRecord) {
        val binding = holder.dataBinding ?: return
        binding.iconView.visibility = View.VISIBLE
        // True gives qrp, the same icon BadgeItemAdapter shows, and false gives in5.
        binding.iconView.setImageResource(
            if (item.isPunched) R.drawable.qrp else R.drawable.in5
        )
        binding.imageView.setImageResource(LayoutResolver.INSTANCE.resolveId(item.status))
        binding.textView.text = item.name
    }
}
