/*
 * Takes a possibly null list: null or empty shows the empty view, anything else hides it and
 * passes the list to the owner's adapter.
 */
package ui.list.visibility

import android.view.View
import ui.databinding.EmptyListBinding
import ui.list.adapter.PagedItemAdapter

internal class VisibilityListSetter(
    private val binding: EmptyListBinding,
    private val owner: PagedListHost,
) : (Any?) -> Unit {

    override fun invoke(raw: Any?) {
        val items = raw as List<*>?
        if (items.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            // Throws ClassCastException if the owner's adapter value is not a PagedItemAdapter.
            val adapter = owner.adapter.value as PagedItemAdapter
            adapter.setData(items)
        }
    }
}
