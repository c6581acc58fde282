package com.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The content container of layout zf. */
class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
