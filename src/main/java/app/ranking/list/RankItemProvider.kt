/*
 * Binds ranking rows. Each RewardItem's key and score go into the row's title and value, and then
 * the row's adapter position picks a style. Positions 0 to 2 get a medal image, a hidden subtitle
 * and bold text through applyMedalStyle. Every later position hides the image and shows its rank
 * number in the subtitle through applyNumberStyle. Both style methods set visibility, color and
 * typeface on every call, because recycled holders keep whatever the previous row set.
 */
package app.ranking.list

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import app.crypt.strings.StringDecoder
import app.punch.adapter.BaseItemAdapter
import app.treasure.RewardItem
import app.ui.density.ResourceHelper
import app.ui.run.databinding.ImageTitleBinding
import com.jni.strings.NativeStringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class RankItemProvider : BaseItemAdapter<RewardItem, BaseDataBindingHolder<ImageTitleBinding>>(R.layout.wu4) {

    override fun convert(holder: BaseDataBindingHolder<ImageTitleBinding>, item: RewardItem) {
        holder.dataBinding?.apply {
            titleText.text = item.key
            valueText.text = item.score.toString()
            // The style is chosen from adapterPosition at bind time, so a row's look follows its
            // current place in the list rather than anything stored in the item.
            applyRankStyle(this, holder.adapterPosition, item)
        }
    }

    fun applyRankStyle(binding: ImageTitleBinding, position: Int, item: RewardItem) {
        when (position) {
            0 -> applyMedalStyle(binding, R.drawable.a3s, item)
            1 -> applyMedalStyle(binding, R.drawable.jo4, item)
            2 -> applyMedalStyle(binding, R.drawable.py9, item)
            else -> applyNumberStyle(binding, position, item)
        }
    }

    fun applyMedalStyle(binding: ImageTitleBinding, imageRes: Int, item: RewardItem) {
        binding.apply {
            imageView.visibility = View.VISIBLE
            // The subtitle is hidden so the medal image takes the place of the rank number;
            // applyNumberStyle reverses both visibilities.
            subtitleText.visibility = View.GONE
            imageView.setImageResource(imageRes)
            titleText.setTextColor(Color.parseColor(NativeStringDecoder.decode(byteArrayOf(), 127)))
            valueText.setTextColor(ResourceHelper.getColor(R.color.o3o))
            titleText.typeface = Typeface.DEFAULT_BOLD
            valueText.typeface = Typeface.DEFAULT_BOLD
        }
    }

    fun applyNumberStyle(binding: ImageTitleBinding, position: Int, item: RewardItem) {
        binding.apply {
            imageView.visibility = View.GONE
            subtitleText.visibility = View.VISIBLE
            // The displayed rank is 1-based, so position 3 shows "4".
            subtitleText.text = (position + 1).toString()
            titleText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 103)))
            valueText.setTextColor(Color.parseColor(NativeStringDecoder.decode(byteArrayOf(), 238)))
            titleText.typeface = Typeface.DEFAULT
            valueText.typeface = Typeface.DEFAULT
        }
    }
}
