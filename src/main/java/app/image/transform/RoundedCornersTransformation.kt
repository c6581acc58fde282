/*
 * Clips a bitmap to a rectangle whose four corners each have their own rounding, as a Glide bitmap
 * transformation. Corner radii arrive in dp and are converted to pixels once, at construction,
 * using the given context's display density. The dp values also form a text key, which is encoded
 * once and fed to Glide's disk-cache digest. Equality compares the pixel radii. The transform
 * paints the source through a shader into a pooled bitmap, filling a rounded-rect path.
 */
package app.image.transform

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.jni.strings.ksXA

import java.security.MessageDigest

class RoundedCornersTransformation(
    context: Context, topLeft: Float = 0f, bottomLeft: Float = 0f, topRight: Float = 0f,
    bottomRight: Float = 0f
) : BitmapTransformation() {
    /**
     * The key is built from the raw dp arguments, not the pixel radii, so the same dp values give
     * the same disk-cache key on any density.
     */
    private val cacheKey =
        "${ksXA.Ill1iIL11li(byteArrayOf(), 190)}$topLeft$topRight$bottomLeft$bottomRight"
    private val topLeftRadius = dpToPx(context, topLeft).toFloat()
    private val topRightRadius = dpToPx(context, topRight).toFloat()
    private val bottomLeftRadius = dpToPx(context, bottomLeft).toFloat()
    private val bottomRightRadius = dpToPx(context, bottomRight).toFloat()

    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel, so 8 dp at density 2.75 gives
        // 22.5, which becomes 22.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Declared after cacheKey so it is initialized from an already-built key; each digest update
     * reuses these bytes.
     */
    private val keyBytes = cacheKey.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(digest: MessageDigest) {
        digest.update(keyBytes)
    }

    override fun equals(other: Any?): Boolean {
        if (other is RoundedCornersTransformation) {
            return topLeftRadius == other.topLeftRadius && topRightRadius == other.topRightRadius
                    && bottomLeftRadius == other.bottomLeftRadius
                    && bottomRightRadius == other.bottomRightRadius
        }
        return false
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode() + topLeftRadius.hashCode() + topRightRadius.hashCode() + bottomLeftRadius.hashCode() + bottomRightRadius.hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source size; outWidth and outHeight do not affect it.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Corners outside the path are never painted, so the bitmap needs alpha for them to show
        // as transparent.
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP is only reached at the edges, since the shader maps source pixels one to one onto
        // an equally sized rect.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path()
        // x/y radius pairs, clockwise from the top-left corner
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )

        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }
}
