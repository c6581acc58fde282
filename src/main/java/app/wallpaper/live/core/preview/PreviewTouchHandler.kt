package app.wallpaper.live.core.preview

import android.content.Context
import android.view.MotionEvent
import app.databinding.mapper9.WallpaperController

/** Touches on the live wallpaper: a tap on the preview's image runs its click listener, then the wallpaper is drawn again. */
object PreviewTouchHandler {
    fun dispatchTouch(event: MotionEvent, context: Context, redraw: () -> Unit) {
        if (event.action != MotionEvent.ACTION_UP) return
        val preview = WallpaperController.currentBridge() ?: return
        if (preview.getImageBounds(context).contains(event.x.toInt(), event.y.toInt())) {
            preview.clickListener?.onClick(null)
        }
        redraw()
    }
}
