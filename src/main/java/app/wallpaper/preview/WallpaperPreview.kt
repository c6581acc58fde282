/*
 * Holds the drawables, text and click state for one wallpaper preview and works out where its
 * image and background sit on screen. Instances come only from the nested Builder; fields it does
 * not set are public vars assigned directly. Both bounds methods prefer a drawable's own non-empty
 * bounds, else size a rectangle from screen width and real height. The device wallpaper is loaded
 * lazily and cached.
 */
package app.wallpaper.preview

import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import app.crypt.strings.StringDecoder
import app.util.display.DisplayUtils

class WallpaperPreview private constructor() {
    var image: Drawable? = null
    var background: Drawable? = null
    var overlay: Drawable? = null
    var wallpaper: Drawable? = null
    var label: String? = null
    var description: String = ""
    var selected = false
    var enabled = true
    var clickListener: View.OnClickListener? = null

    fun getImageBounds(context: Context): Rect {
        val imageDrawable = image as? BitmapDrawable
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenRealHeight(context)

        return when {
            // Without a bitmap image, a 128px square hugs the right edge, vertically centred: on a
            // 1080x2400 screen that is Rect(952, 1136, 1080, 1264).
            imageDrawable == null -> Rect(screenWidth - 128, screenHeight / 2 - 64, screenWidth, screenHeight / 2 + 64)
            !imageDrawable.bounds.isEmpty -> imageDrawable.bounds
            else -> Rect(
                screenWidth - (imageDrawable.bitmap?.width ?: 0),
                screenHeight / 2 - (imageDrawable.bitmap?.height ?: 0) / 2,
                screenWidth,
                screenHeight / 2 + (imageDrawable.bitmap?.height ?: 0) / 2
            )
        }
    }

    fun getBackgroundBounds(context: Context): Rect {
        val backgroundDrawable = background as? BitmapDrawable
        val screenWidth = DisplayUtils.getScreenWidth(context)
        // The background band ends at 80% of the real height, e.g. 2400 gives 1920, and a bitmap
        // is bottom-aligned to that line.
        val calculatedHeight = (DisplayUtils.getScreenRealHeight(context) * 0.8f).toInt()

        return when {
            backgroundDrawable == null -> Rect(0, 0, screenWidth, calculatedHeight)
            !backgroundDrawable.bounds.isEmpty -> backgroundDrawable.bounds
            else -> Rect(0, calculatedHeight - (backgroundDrawable.bitmap?.height ?: 0), screenWidth, calculatedHeight)
        }
    }

    /**
     * Only the first call queries WallpaperManager; later calls return the cached drawable even if
     * permission state changes.
     */
    fun loadWallpaper(context: Context): Drawable? =
        if (wallpaper == null) {
            // Without the permission named by the decoded string, the built-in default wallpaper
            // is used instead of the current one.
            wallpaper = if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(byteArrayOf(), 72)) != PackageManager.PERMISSION_GRANTED) {
                WallpaperManager.getInstance(context).builtInDrawable
            }
            else {
                WallpaperManager.getInstance(context).drawable
            }
            wallpaper
        } else {
            wallpaper
        }

    class Builder(private val context: Context) {
        private val preview = WallpaperPreview()

        fun withImage(image: Drawable): Builder = this.apply { preview.image = image }

        fun withBackground(background: Drawable): Builder = this.apply { preview.background = background }

        fun withOverlay(overlay: Drawable): Builder = this.apply { preview.overlay = overlay }

        fun withClickListener(listener: View.OnClickListener): Builder = this.apply { preview.clickListener = listener }

        /**
         * Returns the same instance on every call, so builder calls made after build still change
         * that preview.
         */
        fun build(): WallpaperPreview = preview
    }
}
