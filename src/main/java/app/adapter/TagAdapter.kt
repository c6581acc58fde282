/*
 * Renders each FlagPair as a label of its count plus decoded suffix text, styled by enabled: white
 * text on one background when enabled, otherwise a decoded colour on another background.
 */
package app.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.crypt.strings.StringDecoder
import app.databinding7.TextItemBinding
import app.model4.FlagPair
import app.punch.adapter.BaseItemAdapter
import com.jni.strings.NativeStringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class TagAdapter() : BaseItemAdapter<FlagPair, BaseDataBindingHolder<TextItemBinding>>(R.layout.j02) {

    override fun convert(holder: BaseDataBindingHolder<TextItemBinding>, item: FlagPair) {
        holder.dataBinding?.let { binding ->
            binding.label.text = ((item.count.toString() + NativeStringDecoder.decodeString(byteArrayOf(), 17)))
            if (item.enabled) {
                binding.label.setTextColor(Color.WHITE)
                binding.label.background = ContextCompat.getDrawable(context, R.drawable.kcs)
            } else {
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // valid colour.
                binding.label.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(byteArrayOf(), 146)))
                binding.label.background = ContextCompat.getDrawable(context, R.drawable.lfe)
            }
        }
    }
}
