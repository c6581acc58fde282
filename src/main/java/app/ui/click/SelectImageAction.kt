/*
 * Click handler that notifies TabController, marks the current holder's image as selected with a
 * fixed drawable, then reports state 1.
 */
package app.ui.click

import android.view.View
import app.core.ui.state.TabController
import app.core.view.holder.ImageItemHolder
import com.gallaren.treasure.R

class SelectImageAction(val holder: WebClientImpl): (View) -> Unit {
    override fun invoke(view: View) {
        TabController.instance.onTabClick()

        (holder.currentHolder() as ImageItemHolder).imageView.isSelected = true
        (holder.currentHolder() as ImageItemHolder).imageView.setImageResource(R.drawable.qtc)

        holder.notifyStateChanged(1)
    }
}
