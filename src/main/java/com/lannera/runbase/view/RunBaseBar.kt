/*
 * A title bar that inflates its own layout into itself at construction and exposes the back icon
 * and title text found in that layout.
 */
package com.lannera.runbase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gallaren.treasure.R

class RunBaseBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null ) : FrameLayout(context, attrs) {
    /**
     * Looked up again on every access; the !! throws if the layout has no view with this id.
     */
    val back: ImageView
        get() = rootView.findViewById<ImageView>(R.id.kz2)!!
    val title: TextView
        get() = rootView.findViewById<TextView>(R.id.pjv)!!

    /**
     * With attachToRoot true, inflate returns this frame itself, so lookups search the inflated
     * children.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.t2k, this, true)

}
