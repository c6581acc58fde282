/*
 * A compound view that inflates its item layout into itself through data binding. During
 * construction it hides itself when AppManager's gate is enabled. It reads one styled attribute as
 * a color string, with a fallback, and paints the item layout as a rounded rectangle of that
 * color. setUserGold counts the title text from its current number to a target over one second.
 */
package com.ixletro.sdk

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.cache.monitor.AppManager
import app.shape.model.ShapeDrawable
import app.shape.model.ShapeType
import app.ui.binding.layouts.TreasureItemBinding
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

class GoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconColor: String
    /**
     * Declared before the init block, so the view is already inflated and attached to this layout
     * when init uses binding.
     */
    private val binding: TreasureItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.j_y, this, true)

    init {
        // Gate enabled hides the view with GONE; otherwise it is VISIBLE.
        AppManager.isGateEnabled().let {
            visibility =
                if (it) View.GONE else View.VISIBLE
        }
        // Index 0 below refers to the single attribute requested here.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.lci))
        iconColor = typedArray.getString(0) ?: NativeStringDecoder.decodeString(byteArrayOf(), 121)
        binding.itemLayout.background = ShapeDrawable().apply {
            setShape(ShapeType.RECTANGLE)
            setSolidColor(iconColor)
            setCornerRadius(16f)
        }.build()

        // Recycled only after every read, so typedArray must not be touched past this point.
        typedArray.recycle()
    }

    fun getIconView(): AppCompatImageView {
        return binding.itemImage
    }

    fun setUserGold(gold: Int) {
        animateGold(gold)
    }

    @SuppressLint("SetTextI18n")
    private fun animateGold(targetGold: Int) {
        val animator =
            ValueAnimator.ofInt(
                binding.titleText.text.toString().toIntOrNull() ?: 0,
                targetGold
            )
        animator.duration = 1000
        animator.addUpdateListener {
            // Each frame writes the whole number, so the text always parses on the next call.
            binding.titleText.text = (it.animatedValue as Int).toString()
        }
        animator.start()
    }
}
