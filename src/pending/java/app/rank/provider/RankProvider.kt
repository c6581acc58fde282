/*
 * Binds RankItem rows into a data-bound list item, filling name and score and styling each row by
 * its adapter position. convert writes the text first, then either hands the top three positions
 * to applyRankStyle, which shows the given icon with bold coloured text, or shows a 1-based number
 * in plain style. Because rows are recycled, each branch sets visibility, colours and typeface on
 * both views so no styling from a previous position survives.
 */
package app.rank.provider

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.base.adapter.quick.core.QuickListAdapter
import app.common.base.context.AppContextHolder
import app.data.model.rank.RankItem
import app.service.databinding.RankItemBinding
import app.util.text.codec.strings.StringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R
import com.u.ba.StringCipher

class RankProvider :
    QuickListAdapter<RankItem, BaseDataBindingHolder<RankItemBinding>>(R.layout.spd) {

    override fun convert(holder: BaseDataBindingHolder<RankItemBinding>, item: RankItem) {
        // dataBinding may be null, in which case nothing is written and the row keeps what it
        // showed before.
        holder.dataBinding?.apply {
            nameText.text = item.name
            scoreText.text = item.score.toString()

            // The first three places get a medal icon, the rest a plain number
            when (holder.adapterPosition) {
                0 -> applyRankStyle(this, R.drawable.gsv)
                1 -> applyRankStyle(this, R.drawable.nlc)
                2 -> applyRankStyle(this, R.drawable.vrh)
                else -> {
                    rankIcon.visibility = View.GONE
                    rankText.visibility = View.VISIBLE
                    // adapterPosition is zero-based, so position 3 displays as 4, continuing after
                    // the three styled rows.
                    rankText.text = (holder.adapterPosition + 1).toString()

                    // Color.parseColor throws IllegalArgumentException if the decoded text is not
                    // a recognised colour format.
                    nameText.setTextColor(Color.parseColor(StringCipher.decode(byteArrayOf(),133)))
                    scoreText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),119)))

                    nameText.typeface = Typeface.DEFAULT
                    scoreText.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * Changes only the icon, visibility, colours and typeface; name and score text stay as convert
     * set them.
     */
    fun applyRankStyle(binding: RankItemBinding, iconRes: Int) {
        binding.apply {
            rankIcon.visibility = View.VISIBLE
            rankText.visibility = View.GONE
            rankIcon.setImageResource(iconRes)

            nameText.setTextColor(Color.parseColor(StringCipher.decode(byteArrayOf(),90)))
            // The colour is read from a color resource with a null theme, so no theme is applied
            // when resolving it.
            scoreText.setTextColor(
                ResourcesCompat.getColor(
                    AppContextHolder.application.resources,
                    R.color.saj,
                    null
                )
            )

            // Bold here is undone by the DEFAULT typeface set in convert's else branch when the
            // view is reused.
            nameText.typeface = Typeface.DEFAULT_BOLD
            scoreText.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
