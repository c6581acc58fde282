/*
 * Binds WeightedItem entries into list rows, swapping the icon image and its enabled state by
 * selection and showing the weight twice. Clicks on the uqf child view go through the base
 * adapter's child-click listener.
 */
package app.ui.adapter2

import android.view.View
import app.databinding.layout2.SocLayoutBinding
import app.selrevex.WeightedItem
import app.punch.adapter.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class ChoiceAdapter : BaseItemAdapter<WeightedItem, BaseDataBindingHolder<SocLayoutBinding>>(R.layout.soc) {

    init {
        addChildClickViewIds(R.id.uqf)
    }

    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<SocLayoutBinding> {
        return BaseDataBindingHolder<SocLayoutBinding>(view)
    }

    override fun convert(holder: BaseDataBindingHolder<SocLayoutBinding>, item: WeightedItem) {
        holder.dataBinding?.apply {
            if (item.selected) {
                // Selected rows get a disabled icon with a different image from unselected rows.
                iconImage.isEnabled = false
                iconImage.setImageResource(R.drawable.yo4)
            } else {
                iconImage.isEnabled = true
                iconImage.setImageResource(R.drawable.fv0)
            }
            // The weight is scaled by 10000 and truncated, so 0.5 shows as 5000.
            titleText.text = (item.weight*10000).toInt().toString()
            footerText.text = "${item.weight}"
        }
    }
}
