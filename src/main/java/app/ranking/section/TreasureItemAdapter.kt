/*
 * Binds each ListItem into a FragmentDashboardBinding row. The title is always set, and for types
 * 0 and 1 the background, action text and indicator are chosen by item.checked.
 */
package app.ranking.section

import android.view.View
import app.model2.ListItem
import app.punch.adapter.BaseItemAdapter
import app.ui.density.ResourceHelper
import app.ui.run.databinding.FragmentDashboardBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class TreasureItemAdapter :
    BaseItemAdapter<ListItem, BaseDataBindingHolder<FragmentDashboardBinding>>(R.layout.n2m) {

    override fun convert(
        holder: BaseDataBindingHolder<FragmentDashboardBinding>,
        item: ListItem
    ) {
        // A null dataBinding skips the row entirely.
        holder.dataBinding?.run {
            // 公共设置：显示标题
            titleText.text = item.title
            // Types 0 and 1 are bound the same way. Any other type sets only the title, so a
            // recycled row keeps its previous background, text and indicator.
            when (item.type) {
                0 -> {
                    // When checked is true, the background comes from item.index, the text is pw1
                    // and the indicator is visible. When it is false, the groupId drawable and the
                    // exi text are used and the indicator is GONE.
                    val isUnlocked = item.checked

                    // 设置背景（按是否达成切换）
                    group.background =
                        ResourceHelper.getDrawable(if (isUnlocked) item.index else item.groupId)

                    // 设置按钮文本
                    actionText.text =
                        if (isUnlocked) ResourceHelper.getString(R.string.pw1) else
                            ResourceHelper.getString(R.string.exi)

                    // 已达成时显示标识，否则隐藏
                    indicator.visibility = if (isUnlocked) View.VISIBLE else View.GONE
                }
                1 -> {
                    val isAchieved = item.checked

                    // 设置背景（按是否达成切换）
                    group.background =
                        ResourceHelper.getDrawable(if (isAchieved) item.index else item.groupId)

                    // 设置按钮文本
                    actionText.text =
                        if (isAchieved) ResourceHelper.getString(R.string.pw1) else
                            ResourceHelper.getString(R.string.exi)

                    // 已达成时显示标识，否则隐藏
                    indicator.visibility = if (isAchieved) View.VISIBLE else View.GONE
                }
            }

        }
    }
}
