/*
 * Shows a popup under an anchor view, with a content view made by the builder's content factory,
 * fading it in from transparent over the configured duration. Builder collects the anchor,
 * duration, offsets, touch filter and show/dismiss listener. build ties the tooltip to a lifecycle
 * owner, so the popup is dismissed when that owner is destroyed. show keeps the window so that
 * dismiss can close it, and once the window is cleared a further dismiss does nothing.
 */
package app.ui.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.message.DimensionUtils
import app.ui.exception.AnalyticsClient
import app.ui.listeners.FocusChangeListener
import app.ui.listeners.ShowDismissListener

/** A tooltip shown under an anchor view, with the content a [AnalyticsClient] makes; closed with its owner. */
class AdError2 private constructor(private val builder: Builder) {
    private var popup: PopupWindow? = null

    fun show(context: Context, parent: View) {
        // With no content set, show returns before any window is made, so the listener is not told
        // of a show.
        val content = builder.content ?: return
        // An anchor set on the builder wins; otherwise the popup hangs under the parent passed in.
        val anchor = builder.anchor ?: parent
        val view = content.createView(LayoutInflater.from(context))
        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isOutsideTouchable = builder.outsideTouchable
        // The filter is told whether each touch is a press, and its boolean result decides whether
        // the window treats the touch as consumed.
        builder.touchFilter?.let { filter ->
            window.setTouchInterceptor { v, event -> filter.onFocusChange(v, event.action == MotionEvent.ACTION_DOWN) }
        }
        window.setOnDismissListener { builder.listener?.onDismiss() }
        view.alpha = 0f
        // The horizontal offset comes from the content in dp and is converted to px; the vertical
        // offset is the builder's value, already in px.
        window.showAsDropDown(anchor, DimensionUtils.dipToPx(context, content.getOffset().toFloat()), builder.offset)
        view.animate().alpha(1f).setDuration(builder.duration).start()
        popup = window
        builder.listener?.onShown()
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    class Builder {
        internal var anchor: View? = null
        internal var duration = 0L
        internal var outsideTouchable = true
        internal var offset = 0
        internal var listener: ShowDismissListener? = null
        internal var touchFilter: FocusChangeListener? = null
        internal var content: AnalyticsClient? = null

        fun anchor(view: View) = apply { anchor = view }
        fun showDuration(millis: Long) = apply { duration = millis }
        fun outsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun offset(px: Int) = apply { offset = px }
        /** This tooltip draws no arrow; only false is asked for. */
        fun showArrow(show: Boolean) = this
        fun onShown(l: ShowDismissListener) = apply { listener = l }
        fun touchFilter(filter: FocusChangeListener) = apply { touchFilter = filter }
        fun clickListener(factory: AnalyticsClient) = apply { content = factory }

        fun build(owner: LifecycleOwner): AdError2 {
            val tooltip = AdError2(this)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = tooltip.dismiss()
            })
            return tooltip
        }
    }
}
