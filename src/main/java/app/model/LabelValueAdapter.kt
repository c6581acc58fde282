/*
 * Binds each LabelValue into a data-bound list row, putting the label in the title view and the
 * value in the subtitle.
 */
package app.model

import app.binding.ItemTitleBinding
import app.punch.adapter.BaseItemAdapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class LabelValueAdapter : BaseItemAdapter<LabelValue, BaseDataBindingHolder<ItemTitleBinding>>(R.layout.fpg) {
    override fun convert(holder: BaseDataBindingHolder<ItemTitleBinding>, item: LabelValue) {
        // A null dataBinding leaves the row unchanged.
        holder.dataBinding?.apply {
            title.text = item.label
            subtitle.text = item.value
        }
    }
}
