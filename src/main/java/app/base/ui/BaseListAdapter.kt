/*
 * Base ListAdapter that diffs submitted lists with the callback or config given to its constructor
 * and keeps a LayoutInflater for subclasses building view holders. When no callback is given it
 * falls back to ItemDiffCallback, which compares items only with equals.
 */
package app.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> : ListAdapter<T, VH> {

    var layoutInflater: LayoutInflater

    constructor(context: Context) : this(context, ItemDiffCallback())

    constructor(context: Context, itemCallback: DiffUtil.ItemCallback<T>) : super(itemCallback) {
        this.layoutInflater = LayoutInflater.from(context)
    }

    constructor(context: Context, config: AsyncDifferConfig<T>) : super(config) {
        this.layoutInflater = LayoutInflater.from(context)
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    // Treats equal items as the same item with the same contents.
    class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        /**
         * Suppresses the lint warning about equals in areContentsTheSame; for types that do not
         * override equals, both checks come down to identity.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
}
