/*
 * Binds each RewardItem to a row inflated from R.layout.x_z by copying its two texts into
 * TextViews. The row is inflated without being attached to the parent, because RecyclerView
 * attaches it itself.
 */
package app.reward.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaren.treasure.R

import com.drakeet.multitype.ItemViewBinder

class RewardItemAdapter : ItemViewBinder<RewardItem, RewardItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ViewHolder looks up both views once, and the !! throws while the row is created if
         * either id is missing.
         */
        val labelView: TextView = view.findViewById(R.id.ldk)!!
        val valueView: TextView = view.findViewById(R.id.x_x)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.x_z, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RewardItem) {
        holder.labelView.text = item.label
        holder.valueView.text = item.value
    }
}
