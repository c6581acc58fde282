/*
 * Data binding adapters that turn layout attributes into view state: plain or animated visibility,
 * selection and activation flags, backgrounds, text colours from ThemeColors, a vertical
 * RecyclerView setup, and Glide image loading. The two Glide loaders first get a RequestManager
 * and, if that throws, log the message and return without loading. Otherwise they build one
 * request with a placeholder, an error drawable and a transformation. The adapters keep no shared
 * state, so binding order does not matter.
 */
package app.image.transform

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.cache.ThemeColors
import app.crypt.strings.StringDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("isGone")
fun setGone(view: View, isGone: Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * With requireAll = false a layout may set any subset of these attributes.
 */
@BindingAdapter(value = ["url", "circle", "corners", "leftTopCorners", "leftBottomCorners", "rightBottomCorners", "rightTopCorners", "defResId", "errResId","thumbnail"],
    requireAll = false)
fun loadImage(
    imageView: ImageView,
    url: String?,
    circle: Boolean = false,
    corners: Int = 0,
    leftTopCorners: Int = 0,
    leftBottomCorners: Int = 0,
    rightBottomCorners: Int = 0,
    rightTopCorners: Int = 0,
    @DrawableRes defResId: Int = 0,
    @DrawableRes errResId: Int = defResId,
    thumbnail: Float = 1f,
) {
    // A view whose context is not an Activity skips this check; loading stops only for an Activity
    // that is already destroyed.
    val context = imageView.context as? Activity
    if (context != null && context.isDestroyed) return
    // Transformation matching the view's scale type, used when no rounding is requested
    val scaleTransformation = when (imageView.scaleType) {
        ImageView.ScaleType.FIT_CENTER -> FitCenter()
        ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
        else -> CenterCrop()
    }
    val requestManager: RequestManager
    try {
        requestManager = Glide.with(imageView)
    } catch (e: Throwable) {
        // Logs a decoded prefix followed by the exception message, then gives up on this load.
        Log2.trace(NativeStringDecoder.decodeString(byteArrayOf(), 88) + e.message)
        return
    }
    // The first matching case wins: circle=true with corners=8 yields only CircleCrop, and the
    // per-corner values count only when corners is 0 or below.
    requestManager
        .load(url)
        .transform(
            *if (circle) {
                arrayOf(CircleCrop())
            } else if (corners > 0) {
                arrayOf(RoundedCorners(corners))
            } else if (leftTopCorners > 0 || leftBottomCorners > 0 || rightTopCorners > 0 || rightBottomCorners > 0) {
                // The constructor takes left-top, left-bottom, right-top, right-bottom, which
                // differs from the attribute order, so keep the arguments in this sequence.
                arrayOf(
                    RoundedCornersTransformation(
                        imageView.context,
                        leftTopCorners.toFloat(),
                        leftBottomCorners.toFloat(),
                        rightTopCorners.toFloat(),
                        rightBottomCorners.toFloat()
                    )
                )
            } else arrayOf(scaleTransformation)
        )
        .placeholder(defResId)
        .error(errResId)
        .into(imageView)
}

@BindingAdapter("isDataHintColor")
fun TextView.setDataHintColor(isDataHintColor: Boolean) {
    if (isDataHintColor) {
        this.setTextColor(ThemeColors.getSurfaceColor(this.context))
    } else {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // colour string.
        val color = Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 55))
        this.setTextColor(color)
    }
}

@BindingAdapter("isSelected")
fun View.setSelected(selected: Boolean) {
    this.isSelected = selected
}

@BindingAdapter(value = ["bindVerticalLayout", "stackFromEnd"], requireAll = false)
fun RecyclerView.setVerticalLayout(adapter: RecyclerView.Adapter<*>?, stackFromEnd: Boolean = false) {
    // A null adapter leaves the current layout manager, animator and adapter in place.
    if (adapter == null)
        return
    layoutManager = LinearLayoutManager(context).apply {
        // When true, items fill from the bottom of the list, as in a chat view.
        this.stackFromEnd = stackFromEnd
        this.orientation = LinearLayoutManager.VERTICAL
    }
    itemAnimator = DefaultItemAnimator()
    this.adapter = adapter
    overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * Shares android:src with setSrcResource; data binding picks the adapter by argument type, Bitmap
 * here and a resource Int there.
 */
@BindingAdapter("android:src")
fun ImageView.setSrcBitmap(bitmap: Bitmap) {
    setImageBitmap(bitmap)
}

@BindingAdapter("isActive")
fun View.setActive(isActive: Boolean) {
    this.isActivated = isActive
}

@BindingAdapter("isAnimGone")
fun View.setAnimGone(isAnimGone: Boolean) {
    val newVisibility = if (isAnimGone) View.GONE else View.VISIBLE
    // Comparing first starts no transition when the visibility is unchanged.
    if (this.visibility != newVisibility) {
        (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        this.visibility = newVisibility
    }
}

@BindingAdapter("android:src")
fun ImageView.setSrcResource(resource: Int) {
    setImageResource(resource)
}

@BindingAdapter(value = ["enable", "enableBackground", "disEnableBackground"], requireAll = false)
fun View.setEnableBackground(enable: Boolean, @DrawableRes enableBackground: Int = 0, @DrawableRes disEnableBackground: Int = 0) {
    if (enable) {
        // A resource id of 0, the default, removes the background.
        setBackgroundResource(enableBackground)
    } else {
        setBackgroundResource(disEnableBackground)
    }
}

@BindingAdapter(value = ["imageFromUrl", "circleCrop", "placeHolder"], requireAll = false)
fun ImageView.loadImageOrPlaceholder(url: String?, circleCrop: Boolean? = false, placeHolder: Drawable?) {
    // Skips Glide for a null or empty URL; a null placeholder then clears the image.
    if (url.isNullOrEmpty()) {
        setImageDrawable(placeHolder)
        return
    }
    val requestManager: RequestManager
    try {
        requestManager = Glide.with(this)
    } catch (e: Throwable) {
        Log2.trace(StringDecoder.decodeAndDecrypt(byteArrayOf(), 255) + e.message)
        return
    }
    val requestBuilder = requestManager
        .load(url)
        .run { placeHolder?.let { placeholder(it).error(placeHolder) } ?: this }
    // Both null and false fall through to centerCrop.
    when (circleCrop) {
        true -> requestBuilder.circleCrop()
        else -> requestBuilder.centerCrop()
    }.into(this)
}

@BindingAdapter("isDataTextColor")
fun TextView.setDataTextColor(isDataTextColor: Boolean) {
    if (isDataTextColor) {
        this.setTextColor(ThemeColors.getPrimaryColor(this.context))
    } else {
        this.setTextColor(ThemeColors.getSurfaceColor(this.context))
    }
}
