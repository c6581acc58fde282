package app.rank.click

import android.view.View
import app.base.adapter.quick.core.QuickListAdapter
import app.base.adapter.quick.core.listener.ItemClickListener
import app.common.base.context.AppContextHolder
import app.ui.databinding.callback.ToastUtil
import app.data.model.status.StatusItem
import app.util.res.strings.ResourceStrings
import com.gallaren.treasure.R

object ToastClickListener : ItemClickListener {
    override fun onClick(adapter: QuickListAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as StatusItem
        val message = if (item.isSelf)
            ResourceStrings.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.qay)
        else
            ResourceStrings.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.m6p)

        ToastUtil.show(message)
    }
}
