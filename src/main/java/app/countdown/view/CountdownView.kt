/*
 * A card view that inflates its layout into itself and, by its CountdownType, shows either the
 * content section or the footer section. The type is fixed at construction, so visibility is set
 * once in init and setContent writes text only for CONTENT cards. setAnimEnabled builds the
 * shaking animator on its first call, then starts or pauses that same instance on every later
 * call.
 */
package app.countdown.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import app.crypt.strings.StringDecoder
import app.databinding.layouts2.ItemCardBinding
import app.feature.home.menu.model.MenuItem.CountdownType
import com.gallaren.treasure.R

import kotlin.random.Random

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val type: CountdownType
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this view, so its views become children of the card itself.
     */
    private val binding: ItemCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppy, this, true)

    var isAvailable: Boolean = true

    private var animator: ObjectAnimator? = null

    init {
        // Any other type leaves both sections at the visibility the layout defines.
        when (type) {
            CountdownType.CONTENT -> {
                binding.contentLayout.isVisible = true
                binding.footerLayout.isVisible = false
            }

            CountdownType.FOOTER -> {
                binding.contentLayout.isVisible = false
                binding.footerLayout.isVisible = true
            }

            else -> {}
        }
    }

    private fun runFloatAnimation(view: View, vararg values: Float) {
        ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode(byteArrayOf(), 248),
            *values
        ).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    // Builds the repeating animator with a random start delay; it is started later by setAnimEnabled
    private fun startShake(view: View) {
        animator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode(byteArrayOf(), 101),
            -8f, 8f, -8f
        ).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            // Random delay from 0 to 1000 ms inclusive, so cards started together begin shaking at
            // different moments.
            startDelay = (0L..1000L).random(Random)
        }
    }

    fun setAnimEnabled(enabled: Boolean) {
        // The animator is built on the first call even when enabled is false, and pausing an
        // animator that never started has no effect.
        if (animator == null) {
            startShake(this)
        }
        if (enabled) {
            // Calling start() after a pause plays from the beginning again, with the start delay
            // applied again.
            animator?.start()
        } else {
            animator?.pause()
        }
    }


    var countDownState: Boolean = false
    /**
     * Writes the title whatever the type, unlike setContent.
     */
    fun setCoin(coin: String) {
        binding.titleText.text = coin

    }

    fun setContent(content: String?) {
        // A null value leaves the current title unchanged.
        if (content == null) return
        when (type) {
            CountdownType.CONTENT -> {
                binding.titleText.text = content
            }

            else -> {}
        }

    }

    companion object {
        private const val DURATION_MS = 1500L
    }
}
