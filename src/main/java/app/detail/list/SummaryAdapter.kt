/*
 * Binds SummaryItem rows into a single styled text view per row, built as one spanned string from
 * the item's title, summary and value.
 */
package app.detail.list

import android.graphics.Color
import android.graphics.Typeface
import app.binding.SummaryBinding
import app.punch.adapter.BaseItemAdapter
import app.crypt.strings.StringDecoder
import app.ui.fragment2.SpanBuilder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class SummaryAdapter : BaseItemAdapter<SummaryItem, BaseDataBindingHolder<SummaryBinding>>(R.layout.ssw) {

    override fun bindItem(holder: BaseDataBindingHolder<SummaryBinding>, item: SummaryItem) {
        // Without a data binding there is no view to fill, so the row is skipped.
        val binding = holder.dataBinding ?: return

        val title = item.title
        val summary = item.summary
        val value = item.value


        binding.text.apply {
            val span = SpanBuilder().apply {
                // Title and summary share the first line and the value takes the second; for
                // example, "Total", "(3)" and "42" become "Total(3)" with "42" below it.
                setText("$title$summary\n$value")
                setAbsoluteSize(24, title)//标题
                setAbsoluteSize(12, summary)//副标题
                setAbsoluteSize(14, value)//内容
                setStyle(Typeface.BOLD, title)
                // The title colour comes from a decoded string passed to Color.parseColor.
                setForegroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 152)), title)
            }
            setText(span.build())
        }

    }


}
