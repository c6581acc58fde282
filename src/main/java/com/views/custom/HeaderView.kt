/*
 * Builds the title bar in code from two child views: a title centred in the frame and a back icon
 * at the start edge, centred vertically. The setters restyle the title only, and the back listener
 * is wrapped in a click listener on the icon.
 */
package com.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** A page's title bar: a back button and the title. */
class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val back = ImageView(context)
    private val title = TextView(context)

    init {
        back.setImageResource(android.R.drawable.ic_media_previous)
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Added second, so the icon draws over a long title.
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setTextSize(size: Float) {
        title.textSize = size
    }

    fun setTextColor(color: Int) {
        title.setTextColor(color)
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        back.setOnClickListener { listener() }
    }
}
