/*
 * Binds RecordItem rows into the R.layout.jt0 list layout, showing only each record's name; a row
 * whose data binding is null is left unbound.
 */
package app.detail.list

import app.binding.RecordBinding
import app.punch.adapter.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class RecordAdapter : BaseItemAdapter<RecordItem, BaseDataBindingHolder<RecordBinding>>(R.layout.jt0) {

    override fun bindItem(holder: BaseDataBindingHolder<RecordBinding>, item: RecordItem) {
        holder.dataBinding?.run {
            name.text = item.name
        }
    }


}
