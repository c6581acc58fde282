/*
 * Caches the three child views of a list row, looked up once per holder so binding code reads them
 * directly.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.gallaren.treasure.R

internal class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    val root: ConstraintLayout = view.findViewById(R.id.nn_)!!
    val icon: ImageView = view.findViewById(R.id.wzx)!!
    val title: TextView = view.findViewById(R.id.s3f)!!
}
