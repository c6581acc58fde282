/*
 * Binds DetailItem rows into the R.layout.ex8 list layout, filling the title, subtitle, progress
 * and note text views.
 */
package app.detail.list

import app.binding.DetailBinding
import app.punch.adapter.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallaren.treasure.R

class DetailAdapter :
    BaseItemAdapter<DetailItem, BaseDataBindingHolder<DetailBinding>>(R.layout.ex8) {

    override fun bindItem(holder: BaseDataBindingHolder<DetailBinding>, item: DetailItem) {
        holder.dataBinding?.run {
            title.text = item.title
            // Puts a string resource before the subtitle and wraps the subtitle in parentheses;
            // for example, resource "Lv" and subtitle "3" give "Lv(3)".
            subtitle.text = context.getString(R.string.p9g) + "(" + item.subtitle + ")"
            progress.text = item.progress.toString()
            note.text = item.note
        }
    }
}
