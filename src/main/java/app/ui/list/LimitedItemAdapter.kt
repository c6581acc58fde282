/*
 * Renders Version items in a multi-type list, choosing each row's icon and click toast text by
 * comparing the item's patch number with a threshold. Stable items use the fixed maxCount, and
 * others use currentCount, which updateCurrentCount can change.
 */
package app.ui.list

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import app.core2.getApplication
import app.fragment.ui.setOnViewClick
import app.model2.Version
import app.ui.density.ResourceHelper

import com.gallaren.treasure.R

internal class LimitedItemAdapter(
    private val maxCount: Int,
    private var currentCount: Int,
) : ItemViewBinder<Version, ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.hl0, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: Version) {
        var text = ResourceHelper.getString(R.string.dj7)
        // Stable items are checked against the fixed maximum, others against the current count
        if (item.stable) {
            // Example: with maxCount 5, patch 5 loads major and uses the opg text, while patch 6
            // loads minor and keeps the dj7 text.
            if (maxCount >= item.patch) {
                Glide.with(holder.icon).load(item.major).into(holder.icon)
                text = ResourceHelper.getString(R.string.opg)
            } else {
                Glide.with(holder.icon).load(item.minor).into(holder.icon)
            }
        } else if (currentCount >= item.patch) {
            Glide.with(holder.icon).load(item.major).into(holder.icon)
            text = ResourceHelper.getString(R.string.opg)
        } else {
            Glide.with(holder.icon).load(item.minor).into(holder.icon)
        }
        holder.title.text = item.label
        // The toast shows whichever text was chosen above, captured when the row was bound.
        holder.root.setOnViewClick {
            Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only rows bound afterwards see the new count, since nothing here rebinds rows already on
     * screen.
     */
    fun updateCurrentCount(count: Int) {
        currentCount = count
    }
}
