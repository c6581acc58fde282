package ui.list.adapter

import data.model.ListItem

/** No-op default for `onItemClick`. */
object IgnoreItemLambda : (ListItem) -> Unit {
    override fun invoke(item: ListItem) = Unit
}
