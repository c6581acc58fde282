package app.ui.exception

import android.view.LayoutInflater
import android.view.View

/** The content of a tooltip: its view, its height and its horizontal offset from the anchor (dp). */
interface AnalyticsClient {
    fun getLayoutId(): Int
    fun createView(inflater: LayoutInflater): View
    fun getViewType(): Int
    fun getItemHeight(): Int
    fun getOffset(): Int

    companion object {
        /** No layout of its own: the content is the view [createView] makes. */
        fun defaultLayoutId(): Int = 0

        fun defaultViewType(): Int = 0
    }
}
