/*
 * Exposes one shared ImageLoader that forwards every load call unchanged to the loader returned by
 * invoke() from the LazyHolder base. Callers reach it through getInstance(), which builds it on
 * first use. The three convenience methods only reshape size arguments before forwarding.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.ads.impl.LazyHolder
import com.jni.strings.NativeStringDecoder

/**
 * Defaults of 0 in the convenience methods pass straight through to the delegate, so its own
 * handling of 0 applies.
 */
class ImageRequestBuilder : LazyHolder<ImageLoader>(), ImageLoader {

    // Uses the same value for width and height.
    fun loadIntoViewDefault(
        view: ImageView,
        model: Any,
        size: Int = 0,
        placeholder: Int = 0,
        error: Int = 0
    ): Boolean = loadIntoView(view, model, size, size, placeholder, error)

    // Uses the same value for width and height.
    fun loadIntoViewWithDefaults(
        view: ImageView,
        model: Any,
        size: Int = 0, placeholder: Int = 0, error: Int = 0
    ): Boolean = loadIntoViewWithOptions(view, model, size, size, placeholder, error)

    // The height is passed again as the radius.
    fun loadIntoViewWithSize(
        view: ImageView, model: Any,
        width: Int = 0, height: Int = 0, placeholder: Int = 0, error: Int = 0
    ): Boolean = loadIntoViewExtended(view, model, width, height, height, placeholder, error)

    /**
     * Each override makes no checks of its own and returns the delegate's Boolean unchanged.
     */
    override fun loadIntoView(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholder: Int,
        error: Int
    ): Boolean = invoke().loadIntoView(view, model, width, height, placeholder, error)

    /**
     * Context variants deliver the Bitmap through the callback wrapped in Result2 rather than into
     * a view.
     */
    override fun loadIntoContext(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ValueConsumer<Result2<Bitmap>>
    ): Boolean = invoke().loadIntoContext(context, model, width, height, callback)

    override fun loadIntoViewWithOptions(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholder: Int,
        error: Int
    ): Boolean = invoke().loadIntoViewWithOptions(view, model, width, height, placeholder, error)

    /**
     * Used by loadIntoViewWithSize, so a call with width 200 and height 50 arrives here with width
     * 200, height 50 and radius 50.
     */
    override fun loadIntoViewExtended(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        radius: Int,
        placeholder: Int,
        error: Int
    ): Boolean = invoke().loadIntoViewExtended(view, model, width, height, radius, placeholder, error)

    override fun loadIntoContextWithOptions(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        radius: Int,
        callback: ValueConsumer<Result2<Bitmap>>
    ): Boolean = invoke().loadIntoContextWithOptions(
        context,
        model,
        width,
        height,
        radius,
        callback
    )

    override fun loadIntoContextWithSize(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ValueConsumer<Result2<Bitmap>>
    ): Boolean
            = invoke().loadIntoContextWithSize(context, model, width, height, callback)

    companion object {

        @JvmField
        val decodedText: String = NativeStringDecoder.decodeString(byteArrayOf(), 6)

        // Kotlin's default lazy is synchronized, so concurrent first calls still create only one
        // ImageRequestBuilder.
        private val instanceLazy = lazy { ImageRequestBuilder() }

        // Marked @JvmStatic so Java callers can use ImageRequestBuilder.getInstance() without
        // going through Companion.
        @JvmStatic
        fun getInstance(): ImageRequestBuilder = createInstance()

        private fun createInstance(): ImageRequestBuilder = instanceLazy.value
    }

    /**
     * Supplies an AesUtil as the ImageLoader implementation required by LazyHolder.
     */
    override fun create(): ImageLoader
            = AesUtil()
}
