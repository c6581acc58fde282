package app.service.name.adapter

import app.service.name.model.MineTabItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallaren.treasure.R

/** The profile tab's rows, one [MineTabItem] each in the given layout (R.layout.o5g); [listener] hears the taps. */
class MineTabAdapter(layoutResId: Int) : BaseQuickAdapter<MineTabItem, BaseViewHolder>(layoutResId) {

    var listener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    fun setData(items: List<MineTabItem>) = setList(items)

    override fun convert(holder: BaseViewHolder, item: MineTabItem) {
        holder.setText(R.id.o5g_title, item.title)
            .setText(R.id.o5g_detail, item.detail)
            .setText(R.id.o5g_right, item.rightText)
            .setGone(R.id.o5g_arrow, !item.isDetail)
            .setGone(R.id.o5g_icon, item.icon == 0)
        if (item.icon != 0) holder.setImageResource(R.id.o5g_icon, item.icon)
    }
}
