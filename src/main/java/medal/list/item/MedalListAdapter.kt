/*
 * Binds each `TitleItem` to a title row by copying its title into the bound text view.
 */
package medal.list.item

import app.adapter.quick.base.binding.BaseBindingAdapter
import app.timer.databinding.TitleTextBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class MedalListAdapter : BaseBindingAdapter<TitleItem, BaseDataBindingHolder<TitleTextBinding>>(R.layout.y_c) {
    override fun convert(holder: BaseDataBindingHolder<TitleTextBinding>, item: TitleItem) {
        // If the holder has no data binding, the row is left unchanged.
        holder.dataBinding
            ?.let { binding ->
                binding.titleText.text = item.title
            }
    }
}
