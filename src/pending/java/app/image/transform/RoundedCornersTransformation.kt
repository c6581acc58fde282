package app.image.transform

import FenviRio.iII1LiL.Ill1iIL11li.iiliL1I1l1.II1lIiiII_2
import FenviRio.iII1LiL.Ill1iIL11li.iiliL1I1l1.IIlIilLlLI.Ill1L1I1LLII.iIiLlLIi1i1l_2
import FenviRio.iII1LiL.Ill1iIL11li.iiliL1I1l1.iiliL1I1l1.FenviRio.IL1i1llL_2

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
) : IL1i1llL_2() {
    private val cacheKey =
        "${ksXA.Ill1iIL11li(byteArrayOf(), 190)}$topLeft$topRight$bottomLeft$bottomRight"
    private val topLeftRadius = dpToPx(context, topLeft).toFloat()
    private val topRightRadius = dpToPx(context, topRight).toFloat()
    private val bottomLeftRadius = dpToPx(context, bottomLeft).toFloat()
    private val bottomRightRadius = dpToPx(context, bottomRight).toFloat()

    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    private val keyBytes = cacheKey.toByteArray(II1lIiiII_2.i1lLlllLlii)

    override fun Ill1iIL11li(digest: MessageDigest) {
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

    override fun i1llliLlLl(pool: iIiLlLIi1i1l_2, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.IL1i1llL(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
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
