/*
 * Binds PaymentStatus entries into rows that show a prefixed amount and two status views. The text
 * and colour of those views depend on the status code.
 */
package app.ui.adapter2

import android.graphics.Color
import app.crypt.strings.StringDecoder
import app.selrevex.PaymentStatus
import app.punch.adapter.BaseItemAdapter
import com.jni.strings.NativeStringDecoder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallaren.treasure.R

class RankAdapter : BaseItemAdapter<PaymentStatus, BaseViewHolder>(R.layout.ac5) {
    override fun convert(holder: BaseViewHolder, item: PaymentStatus) {
        // The amount is turned into text by string concatenation after the decoded prefix.
        holder.setText(R.id.i4g, NativeStringDecoder.decodeString(byteArrayOf(), 34) + item.amount+"")
        // Only status codes 0 and 1 write the w84 and e2r views; any other code leaves them as
        // they are.
        when(item.status) {
            0 -> {
                // Status 0 puts a fixed label in w84 and the description in e2r, each with its own
                // colour.
                holder.setText(R.id.w84, StringDecoder.decodeAndDecrypt(byteArrayOf(), 124))
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // valid colour string.
                holder.setTextColor(R.id.w84, Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 34)))
                holder.setText(R.id.e2r, item.statusDesc)
                holder.setTextColor(R.id.e2r, Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 230)))
            }
            1 -> {
                // Status 1 shows the description in both views, with colours different from those
                // used for status 0.
                holder.setText(R.id.w84, item.statusDesc)
                holder.setTextColor(R.id.w84, Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 97)))
                holder.setText(R.id.e2r, item.statusDesc)
                holder.setTextColor(R.id.e2r, Color.parseColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 55)))
            }
        }
    }
}
