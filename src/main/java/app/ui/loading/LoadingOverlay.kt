/*
 * Overlay that shows a pulsing icon beside a text message, built on OverlayView's show and hide.
 * showMessage opens the overlay and starts the pulse, hide stops it, and setLocked freezes both
 * until it is cleared.
 */
package app.ui.loading

import android.app.Activity
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.OverlayView
import com.gallaren.treasure.R

class LoadingOverlay(activity: Activity) : OverlayView(activity, R.layout.o67) {

    private val messageView: TextView = view.findViewById(R.id.g6r)
    private val iconView: ImageView = view.findViewById(R.id.q6w)
    private val pulseAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.cez)

    // While locked, new messages are ignored and the overlay cannot be hidden.
    private var locked = false

    fun showMessage(msg: String?) {
        // Null or empty messages are dropped, so the overlay never opens with blank text.
        if (locked || TextUtils.isEmpty(msg)) return
        // The pulse starts only when the overlay opens, so later messages do not restart it.
        if (!isShowing()) {
            iconView.startAnimation(pulseAnimation)
            show()
        }
        messageView.text = msg
    }

    override fun hide() {
        if (locked) {
            return
        }
        iconView.clearAnimation()
        super.hide()
    }

    fun setLocked(isLocked: Boolean) {
        locked = isLocked
    }

    fun isLocked(): Boolean = locked

    fun update(message: String) {
        // Unlike showMessage, this neither opens the overlay nor checks the lock.
        if (isShowing()) {
            messageView.text = message
        }
    }
}
