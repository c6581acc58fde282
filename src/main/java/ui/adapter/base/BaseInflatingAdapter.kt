/*
 * Base delegate that supplies a layout inflater from the parent's context to the subclass's
 * view-holder factory.
 */
package ui.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import androidx.recyclerview.widget.RecyclerView

abstract class BaseInflatingAdapter<T : Any, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    /**
     * Marked final, so subclasses build view holders only through `inflateViewHolder`.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH {
        val inflater = LayoutInflater.from(context)
        return inflateViewHolder(inflater, parent)
    }

    abstract fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
}
