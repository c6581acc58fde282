/*
 * Adds a hidden overlay to an activity's decor view and toggles it with show() and hide(); a tap
 * on its root hides it when dismissOnClick is true.
 */
package app.ui.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class OverlayView(
    activity: Activity,
    @LayoutRes layoutId: Int,
    listener: OnInflatedListener? = null
) {
    var view: View
    var dismissOnClick: Boolean = true

    init {
        // The layout is attached to the activity's decor view and stays hidden until show() is called.
        val rootView = activity.window.decorView as FrameLayout
        // attachToRoot is false, so the view gets the root's layout params but is added exactly
        // once, by addView below.
        view = LayoutInflater.from(activity).inflate(layoutId, rootView, false).also {
            it.visibility = View.GONE
            it.setOnClickListener { view ->
                handleClick(view)
            }
        }
        rootView.addView(view)
        listener?.onInflated(view)
    }

    open fun show() {
        view.visibility = View.VISIBLE
    }

    /**
     * Hides with INVISIBLE, unlike the initial GONE; isShowing reports false for both.
     */
    open fun hide() {
        view.visibility = View.INVISIBLE
    }

    fun isShowing(): Boolean = view.visibility == View.VISIBLE

    private fun handleClick(view: View) {
        if (dismissOnClick) {
            hide()
        }
    }

    fun interface OnInflatedListener {
        fun onInflated(view: View)
    }
}
