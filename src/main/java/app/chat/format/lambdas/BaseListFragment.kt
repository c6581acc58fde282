/*
 * A subclass supplies the binding, the list view inside it and a suspending item loader. Once the
 * activity is created, the fragment loads all items, resolves each summary in turn, then installs
 * a fixed adapter over the resulting pairs. Rows use the platform two-line item, with the title in
 * text1 and the summary in text2.
 */
package app.chat.format.lambdas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/** A page that lists the items [loadItems] gives, each row its title over its summary. */
abstract class BaseListFragment : Fragment() {

    /** A row: its title and the summary shown under it. */
    abstract class Item(val label: CharSequence) {
        abstract suspend fun getSummaryText(): CharSequence
    }

    /** A row with a fixed title. */
    abstract class ItemBase(label: CharSequence) : Item(label)

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun getRecyclerView(): RecyclerView

    abstract suspend fun loadItems(): ArrayList<Item>

    fun addItem(items: ArrayList<Item>, item: Item) {
        items.add(item)
    }

    /**
     * The subclass's binding root becomes the fragment's view, so getRecyclerView must return a
     * view inside that binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val list = getRecyclerView()
        list.layoutManager = LinearLayoutManager(requireContext())
        // Runs in the view lifecycle's scope, so loading is cancelled when the view is destroyed
        // and no adapter is set on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Summaries are awaited one after another before any row shows; three items taking 100
            // ms each leave the list empty for about 300 ms.
            val rows = loadItems().map { it.label to it.getSummaryText() }
            // The adapter keeps this snapshot of pairs, so later changes to the items are not
            // shown.
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = rows.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.findViewById<TextView>(android.R.id.text1).text = rows[position].first
                    holder.itemView.findViewById<TextView>(android.R.id.text2).text = rows[position].second
                }
            }
        }
    }
}
