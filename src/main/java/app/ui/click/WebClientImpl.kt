package app.ui.click

import androidx.recyclerview.widget.RecyclerView

/** What hands SelectImageAction its image item: the item's current holder, and the state change it is told of. */
interface WebClientImpl {
    fun currentHolder(): RecyclerView.ViewHolder

    fun notifyStateChanged(state: Int)
}
