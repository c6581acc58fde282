/*
 * Tab item view that keeps its text, icon, text color and size in fields and applies them only
 * when it is attached to a window. Each attach inflates the item layout into this frame and copies
 * the stored values and the current selected state into it, and each detach unbinds it. Setters
 * called after attach change only the fields, so the shown content updates on the next attach.
 */
package app.tabs.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.layout3.ItemImageTextBinding
import com.gallaren.treasure.R

class TabItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var binding: ItemImageTextBinding

    private var text: CharSequence = ""
    private var icon: Drawable? = null

    @ColorRes
    private var textColorRes = 0
    private var textSize = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.p8c, this, true)
        binding.textView.setTextColor(ContextCompat.getColorStateList(context, textColorRes))
        // A size of 0 or less leaves the layout's own text size.
        if (textSize > 0) { binding.textView.textSize = textSize }
        binding.textView.text = text
        binding.imageView.setImageDrawable(icon)
        binding.root.isSelected = isSelected
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Relies on onAttachedToWindow having set binding first.
        binding.unbind()
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    fun setTextColors(@ColorRes texeColors: Int) {
        this.textColorRes = texeColors
    }

    fun setImageResource(icon: Drawable) {
        this.icon = icon
    }

}
