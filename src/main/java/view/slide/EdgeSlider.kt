package view.slide

import android.view.View

/** Slides a view in from the right edge of its container, after a delay. */
object EdgeSlider {
    fun scheduleSlide(view: View, container: View, delayMillis: Long) {
        container.postDelayed({
            view.translationX = container.width.toFloat()
            view.animate().translationX(0f).setDuration(600).start()
        }, delayMillis)
    }
}
