/*
 * Binds each item, expected to be a Pair of a Boolean and a collection, into a card: the Boolean
 * picks the title strings, and the collection fills a nested four-column grid whose clicks go to a
 * StartupWatchdog built around this adapter.
 */
package ui.list.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallaren.treasure.R
import com.util.decode.StringDecoder
import common.adapter.BaseItemAdapter
import core.app.AppContextHolder
import core.text.SpanTextBuilder
import data.model.ListItem
import ui.databinding.PairCardBinding
import util.decoder.StringDecoderHelper

class PairCardAdapter : BaseItemAdapter(R.layout.qo) {

    /**
     * Replace this to receive item clicks; the default ignores them.
     */
    var onItemClick: (ListItem) -> Unit = IgnoreItemLambda

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Skips the bind when the holder carries no binding; a holder that is not a
        // BaseDataBindingHolder, or an item that is not a Pair, throws ClassCastException.
        val binding = (holder as BaseDataBindingHolder<*>).dataBinding as PairCardBinding? ?: return
        val pair = item as Pair<*, *>

        val headerText = if (pair.first as Boolean) {
            StringDecoderHelper.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.ht1)
        } else {
            StringDecoderHelper.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.sqv)
        }
        // True selects ht1 and lus, false selects sqv and cbj.
        val summaryText = if (pair.first as Boolean) StringDecoderHelper.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.lus) else StringDecoderHelper.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.cbj)

        // Only the header is appended; the summary text inside it gets the styling spans.
        binding.title.text = SpanTextBuilder().apply {
            append(headerText); setStyle(Typeface.BOLD, summaryText)
            setColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 255)), summaryText)
            setSize(16, summaryText)
        }.result

        // A new grid adapter is made on every bind, so a recycled card drops the previous pair's
        // rows.
        val row: BaseItemAdapter = ActivityHost()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = row
        row.setData(pair.second as Collection<*>)
        row.clickListener = StartupWatchdog(this)
    }
}
