/*
 * Shows a toast when a list item is tapped, choosing between two resource-backed messages by the
 * tapped StatusItem's isSelf flag. As a singleton object, one instance can be registered on any
 * number of adapters.
 */
package app.rank.click

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.network.util.AnalyticsClient as AppContextHolder
import app.storage.kv.ToastUtil
import app.data.model.status.StatusItem
import app.util.res.strings.ResourceStrings
import com.gallaren.treasure.R

object ToastClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds StatusItem rows; another element type throws
        // ClassCastException, and a position outside the data list throws an index error.
        val item = adapter.data[position] as StatusItem
        val message = if (item.isSelf)
            // Both branches pass the same byte array and 38 and differ only in the resource id.
            ResourceStrings.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.qay)
        else
            ResourceStrings.getString(byteArrayOf(), 38, AppContextHolder.application.resources, R.string.m6p)

        ToastUtil.show(message)
    }
}
