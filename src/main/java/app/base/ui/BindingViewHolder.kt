/*
 * Base view holder built from a data binding whose root becomes the item view; subclasses handle
 * item selection with its index.
 */
package app.base.ui

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<Data, Binding : ViewDataBinding>(
    val binding: Binding
) : RecyclerView.ViewHolder(binding.root), IndexedConsumer<Data> {

    override abstract fun onItemSelected(what: Data, index: Int)

    open val context: Context get() = itemView.context
}
