package app.punch.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter of one item layout; subclasses fill a row in [convert] or [bindItem]. */
abstract class BaseItemAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    override fun convert(holder: VH, item: T) = bindItem(holder, item)

    open fun bindItem(holder: VH, item: T) {}

    fun setItems(items: Collection<T>?) = setList(items)
}
