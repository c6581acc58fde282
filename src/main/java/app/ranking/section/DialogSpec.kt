/*
 * Adapter whose rows are sections. The pair's first value picks the heading: 0 gives one string
 * and any other value gives the other. The second value fills a nested two-column grid of
 * ListItems. Each bind builds a fresh TreasureItemAdapter for that row's inner list, and tapping
 * an inner item shows a toast chosen by that item's checked flag.
 */
package app.ranking.section

import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.ui.showToast
import app.model2.ListItem
import app.punch.adapter.BaseItemAdapter
import app.ui.density.ResourceHelper
import app.ui.run.databinding.SectionBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class DialogSpec : BaseItemAdapter<Pair<Int, List<ListItem>>, BaseDataBindingHolder<SectionBinding>>(R.layout.px3) {
    override fun convert(holder: BaseDataBindingHolder<SectionBinding>, item: Pair<Int, List<ListItem>>) {
        bindHeader(holder, item)
    }

    private fun bindHeader(holder: BaseDataBindingHolder<SectionBinding>, pair: Pair<Int, List<ListItem>>) {
        // Rows without a data binding are left unbound.
        val binding = holder.dataBinding ?: return
        binding.titleText.text = ResourceHelper.getString(
            if (pair.first == 0) R.string.b89 else R.string.pk3
        )
        val adapter = TreasureItemAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        adapter.setList(pair.second)
        adapter.setOnItemClickListener { clickedAdapter, _, i ->
            val item = clickedAdapter.data[i] as ListItem
            showToast(ResourceHelper.getString(if (item.checked) R.string.opg else R.string.dj7))
        }
    }
}
