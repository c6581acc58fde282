/*
 * Binds each IndexedStamp into a row, showing its index and flags joined by decoded text and its
 * timestamp formatted through DateUtils with a decoded pattern; GroupAdapter builds one per group
 * for the nested list.
 */
package app.adapter

import app.crypt.strings.StringDecoder
import app.databinding7.ChildItemBinding
import app.model4.IndexedStamp
import app.punch.adapter.BaseItemAdapter
import app.ui.fragment2.DateUtils
import com.jni.strings.NativeStringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class ChildItemAdapter : BaseItemAdapter<IndexedStamp, BaseDataBindingHolder<ChildItemBinding>>(R.layout.z2n) {

    override fun convert(holder: BaseDataBindingHolder<ChildItemBinding>, item: IndexedStamp) {
        // A null binding leaves the row unbound.
        holder.dataBinding?.let { binding ->
            binding.indexText.text = (item.index.toString() + StringDecoder.decodeAndDecrypt(byteArrayOf(), 22) + item.flags + NativeStringDecoder.decodeString(byteArrayOf(), 182))
            binding.timeText.text = DateUtils.formatDate(item.timestamp, StringDecoder.decodeAndDecrypt(byteArrayOf(), 183)).toString()
        }
    }
}
