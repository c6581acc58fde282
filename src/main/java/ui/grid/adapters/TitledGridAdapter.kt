/*
 * Renders one group per row: a title formatted from the pair's string key, and a nested
 * four-column grid of that group's records drawn by BadgeItemAdapter with its defaults, so badges
 * are hidden and images are not dimmed.
 */
package ui.grid.adapters

import androidx.recyclerview.widget.GridLayoutManager
import app.data.entity.PunchRecord
import app.databinding3.RecyclerTextBinding
import app.punch.adapter.BaseItemAdapter
import app.ui.density.ResourceHelper
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

/**
 * 分组网格适配器
 */
class TitledGridAdapter :
    BaseItemAdapter<Pair<String, List<PunchRecord>>, BaseDataBindingHolder<RecyclerTextBinding>>(R.layout.lbr) {

    override fun convert(
        holder: BaseDataBindingHolder<RecyclerTextBinding>,
        item: Pair<String, List<PunchRecord>>
    ) {
        val binding = holder.dataBinding ?: return
        // The key is passed as the argument of the format string gqz.
        binding.textView.text = ResourceHelper.getFormattedString(R.string.gqz, item.first)
        // A new inner adapter and layout manager are built on each bind, so a recycled row does
        // not keep the previous group's grid; badgeVisible stays false because nothing here sets
        // it.
        val adapter = BadgeItemAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        adapter.setItems(item.second)
    }
}
