/*
 * Shows an image loaded from a URL and starts the request from layout, so that the request can be
 * sized to the view. setImageUrl records a new URL, clears the started flag and requests a layout;
 * onLayout then starts the load at most once per URL.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.crypt.strings.StringDecoder
import app.image.loader.ImageRequestBuilder
import app.network.util.DensityHelper
import java.util.concurrent.atomic.AtomicBoolean

class UrlImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val loadStarted = AtomicBoolean(false)
    private var imageUrl: String = ""

    fun setImageUrl(imageUrl: String) {
        // Setting the same URL again does nothing, so the image is not reloaded.
        if (imageUrl != this.imageUrl) {
            this.imageUrl = imageUrl
            this.loadStarted.set(false)
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        // compareAndSet lets repeated layouts start only one request per URL; with an empty URL no
        // load starts and the flag stays false.
        if (this.imageUrl.isNotEmpty() && this.loadStarted.compareAndSet(false, true)) {
            // If either side is positive, a square target of the larger side is used, so 300 by
            // 200 requests 300 by 300; the fallback is used only when both sides are zero.
            if (width > 0 || height > 0) {
                val size = maxOf(width, height)
                ImageRequestBuilder.instance().loadIntoViewDefault(this, this.imageUrl, 0, size, size)
            } else {
                // Not laid out yet: fall back to a default 360x640 dp target size.
                val width2 = DensityHelper.dpToPx(360f)
                val height2 = DensityHelper.dpToPx(640f)
                ImageRequestBuilder.instance().loadIntoViewDefault(
                    this,
                    this.imageUrl,
                    0,
                    width2,
                    height2
                )
            }
        }
    }
    companion object {
        @JvmField
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 81)
    }
}
