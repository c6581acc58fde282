/*
 * Shows records split by a Boolean key, one section per row: a styled header chosen from the key,
 * and a nested four-column ItemStateAdapter grid. Tapping a cell flips that record's isPunched and
 * then passes the record to onItemClick, which the owner assigns.
 */
package ui.grid.adapters

import android.graphics.Color
import android.graphics.Typeface
import androidx.recyclerview.widget.GridLayoutManager
import app.crypt.strings.core.codec.StringDecoder
import app.data.entity.PunchRecord
import app.databinding3.ListTextBinding
import app.punch.adapter.BaseItemAdapter
import app.ui.density.ResourceHelper
import app.ui.fragment2.SpanBuilder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

/**
 * 按状态分组的适配器，点击条目切换其状态
 */
class ToggleSectionAdapter :
    BaseItemAdapter<Pair<Boolean, List<PunchRecord>>, BaseDataBindingHolder<ListTextBinding>>(R.layout.dtn) {

    /**
     * Defaults to a no-op, so taps are handled even before an owner assigns a handler. The record
     * it receives already has its flag flipped.
     */
    var onItemClick: (PunchRecord) -> Unit = {}

    override fun convert(
        holder: BaseDataBindingHolder<ListTextBinding>,
        item: Pair<Boolean, List<PunchRecord>>
    ) {
        val binding = holder.dataBinding ?: return
        // The key selects both strings: true uses fmw and nic, and false uses wdy and fh2.
        val titleText = ResourceHelper.getString(if (item.first) R.string.fmw else R.string.wdy)
        val countText = ResourceHelper.getString(if (item.first) R.string.nic else R.string.fh2)
        // Bold, the parsed color and absolute size 16 each take countText as their target, while
        // titleText is set as plain text.
        binding.textView.text = SpanBuilder().apply {
            setText(titleText)
            setStyle(Typeface.BOLD, countText)
            setForegroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 238)), countText)
            setAbsoluteSize(16, countText)
        }.build()

        val adapter = ItemStateAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        adapter.setItems(item.second)
        // The tapped record is looked up by its position in the inner adapter's data.
        adapter.setOnItemClickListener { itemAdapter, _, idx ->
            val rec = itemAdapter.data[idx] as PunchRecord
            rec.isPunched = !rec.isPunched
            onItemClick(rec)
        }
    }
}
