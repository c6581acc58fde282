/*
 * Fills each item_faker_user row from a FakerUserItem: the name and reward amount as text, and the
 * portrait loaded by Glide into the image view.
 */
package app.feature.popup.ui.adapter

import android.widget.ImageView
import app.punch.adapter.BaseItemAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallaren.treasure.R
import com.vellafen.popup.ui.entity.FakerUserItem

/** The reward popup's list of other users' rewards: portrait, name and amount. */
class FakerUserAdapter : BaseItemAdapter<FakerUserItem, BaseViewHolder>(R.layout.item_faker_user) {
    override fun convert(holder: BaseViewHolder, item: FakerUserItem) {
        holder.setText(R.id.faker_name, item.name)
        holder.setText(R.id.faker_money, item.rewardMoney.toString())
        // Glide.with(itemView) ties the load to the view's lifecycle. Loading into a recycled
        // row's ImageView replaces that view's earlier request.
        Glide.with(holder.itemView).load(item.portrait).into(holder.getView<ImageView>(R.id.faker_portrait))
    }
}
