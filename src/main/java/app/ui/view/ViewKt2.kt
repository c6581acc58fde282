/*
 * View extension helpers for moving a layout out from under the soft keyboard, swapping layout
 * params, showing or hiding views and the keyboard, and acting on a valid adapter position.
 * Keyboard scrolling runs on every global layout pass and measures the visible window frame each
 * time.
 */
package app.ui.view

import app.crypt.strings.StringDecoder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import com.jni.strings.ksXA

// The keyboard counts as open when it hides more than a quarter of the root view.
private fun adjustScrollForKeyboard(
    rootView: View, commentSection: View,
    onKeyboardOpen: (() -> Unit)?, onKeyboardClosed: (() -> Unit)?
) {
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)
    val screenHeight = rootView.rootView.height
    // Height of the screen that falls below the visible frame, taken as the keyboard height.
    val keypadHeight = screenHeight - rect.bottom

    if (keypadHeight > (screenHeight shr 2)) {
        val location = IntArray(2)
        commentSection.getLocationInWindow(location)
        // Scrolls so the section's bottom meets the visible frame's bottom: a section top at 1500,
        // height 300 and frame bottom 1200 give a scroll of 600.
        rootView.scrollTo(0, location[1] + commentSection.height - rect.bottom)
        onKeyboardOpen?.invoke()
    } else {
        onKeyboardClosed?.invoke()
        rootView.scrollTo(0, 0)
    }
}

/**
 * True only when the parent is a ViewGroup; a detached view returns false and nothing changes.
 */
fun View.removeFromParent(): Boolean = (this.parent as? ViewGroup)?.apply { removeView(this@removeFromParent) } != null

/**
 * Returns null without calling the block when the view has no layout params yet.
 */
fun View.updateLayoutParams(block: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) = layoutParams?.let {
    val newLayoutParams = block.invoke(it)
    layoutParams = newLayoutParams
    requestLayout()
    newLayoutParams
}

fun View.scrollOnKeyboardOpen(
    comment_section: View,
    onKeyboardOpen: (() -> Unit)? = null, onKeyboardClosed: (() -> Unit)? = null
) {
    // Each call adds another listener.
    this.viewTreeObserver.addOnGlobalLayoutListener {
        adjustScrollForKeyboard(this, comment_section, onKeyboardOpen, onKeyboardClosed)
    }
}

/**
 * Returns the position even when it is NO_POSITION; the block runs only for a real position.
 */
fun RecyclerView.ViewHolder.invokeWithAdapterPosition(block: (position: Int) -> Unit): Int =
    adapterPosition.also { if (it != RecyclerView.NO_POSITION) block.invoke(it) }

fun View.hideKeyboard() {
    (context.getSystemService(StringDecoder.decodeAndDecrypt(byteArrayOf(), 12)) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.showKeyboard() {
    (context.getSystemService(ksXA.Ill1iIL11li(byteArrayOf(), 127)) as InputMethodManager)
        .showSoftInput(this, 0)
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
