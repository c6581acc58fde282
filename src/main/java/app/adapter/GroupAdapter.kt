/*
 * Renders each SettingGroup as a row with a title, a subtitle and a nested list of its children,
 * shown or hidden by the group's expanded flag. That flag lives on the model, so a subtitle tap
 * flips it and rebinds this row.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding7.AdError2
import app.model4.SettingGroup
import app.punch.adapter.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class GroupAdapter() : BaseItemAdapter<SettingGroup, BaseDataBindingHolder<AdError2>>(R.layout.snd) {

    override fun convert(holder: BaseDataBindingHolder<AdError2>, group: SettingGroup) {
        holder.dataBinding?.let { binding ->
            binding.titleText.text = group.title
            binding.subtitleText.text = group.subtitle

            // A new child adapter is made on each bind, so the nested list never keeps items from
            // a previously bound group.
            val adapter = ChildItemAdapter()
            binding.childList.layoutManager = LinearLayoutManager(context)
            binding.childList.adapter = adapter
            adapter.setList(group.children)

            binding.childList.visibility = if (group.expanded) View.VISIBLE else View.GONE
            binding.arrowIcon.setImageResource(if (group.expanded) R.drawable.fkp else R.drawable.moh)

            // Tapping the subtitle toggles the group's expanded state
            binding.subtitleText.setOnClickListener {
                group.expanded = !group.expanded
                // Rebinding reruns convert, which reapplies visibility and the arrow icon from the
                // flipped flag.
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }
}
