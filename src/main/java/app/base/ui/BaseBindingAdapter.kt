/*
 * Base RecyclerView adapter that edits a nullable mutable item list in place and reports each
 * change through the matching notify call. A null list counts as zero items. Most adding methods
 * create the list from their input when it is null, but add drops the item. Subclasses supply the
 * view holders, using the shared layoutInflater.
 */
package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<Holder : RecyclerView.ViewHolder, T>(
    val context: Context,
    itemList: MutableList<T>?
) : RecyclerView.Adapter<Holder>(),
        ListEditor<T> {

    /**
     * Stays null until it is set or first filled, and readers get the same list instance that the
     * adapter mutates.
     */
    var itemList: MutableList<T>? = itemList
        private set

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun insertAllAt(position: Int, other: List<T>) {
        itemList?.also {
            val offset = it.size
            it.addAll(position, other)
            notifyItemRangeInserted(position, other.size)
        } ?: run {
            // With no list yet, the position is ignored and the new items start at index 0.
            itemList = other.toMutableList()
            notifyItemRangeInserted(0, itemList?.size ?: 0)
        }
    }

    override fun insert(position: Int, item: T) {
        // When the list is null a fresh one is made, so only position 0 works then; any other
        // position throws IndexOutOfBoundsException.
        itemList?.apply { add(position, item) } ?: run { itemList = mutableListOf<T>().apply { add(position, item) } }
        notifyItemInserted(position)
    }

    override fun add(item: T) {
        val items = itemList ?: return
        items.apply {
            add(item)
            notifyItemInserted(size - 1)
        }
    }

    override fun addAllAt(position: Int, other: List<T>) {
        var pos = position
        itemList?.also {
            // A position past the end appends to the list.
            if (pos >= it.size) {
                pos = it.size
                it.addAll(other)
            } else {
                it.addAll(pos, other)
            }
            notifyItemRangeInserted(pos, other.size)
        } ?: run {
            itemList = other.toMutableList()
            notifyItemRangeInserted(0, itemList?.size ?: 0)
        }
    }

    override fun addAll(other: List<T>) {
        itemList?.let {
            val position = it.size
            it.addAll(other)
            notifyItemRangeInserted(position, other.size)
        } ?: run {
            itemList = other.toMutableList()
            notifyItemRangeInserted(0, itemList?.size ?: 0)
        }
    }

    override fun setAll(other: MutableList<T>?) {
        // Clears the old list before replacing it, so a caller still holding that list sees it
        // emptied; passing the same instance only triggers a full refresh.
        if(itemList != other) {
            itemList?.clear()
            itemList = null
            itemList = other
        }
        notifyDataSetChanged()
    }

    override fun clear() {
        itemList?.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * Returns the argument whether or not it was found, and only the first equal element is
     * removed.
     */
    override fun remove(item: T): T {
        itemList?.let { items ->
            items.indexOf(item).let { index ->
                if (index >= 0) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
        return item
    }

    /**
     * Out-of-range positions, negative ones included, return null without notifying.
     */
    override fun remove(position: Int): T? {
        return itemList?.let { items ->
            if(position >= 0 && position < items.size) {
                items[position].also {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            } else null
        }
    }

    fun getItem(position: Int): T? {
        return itemList?.let { items ->
            if(position >= 0 && position < items.size) items[position] else null
        }
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }
}
