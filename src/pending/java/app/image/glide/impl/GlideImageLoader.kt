/*
 * Implements ImageLoader by turning each of its six load methods into a request chain on the
 * builder returned by FenviRio_2.iLLLiLi1lL. Two private helpers create the builder, run the
 * caller's option block, then attach the destination. loadIntoImageView ends with Ili1Llli and
 * IlIILL1I on the view, while loadIntoBitmapTarget attaches a target object that forwards the
 * outcome to a ValueConsumer as a LoadResult success or failure. applySizeAndPlaceholder holds the
 * size and fallback-image rules shared by the three ImageView loads, and every public method
 * returns true unconditionally.
 */
package app.image.glide.impl

import FenviRio.iII1LiL.Ill1iIL11li.FenviRio_2
import FenviRio.iII1LiL.Ill1iIL11li.ILi1LLil1lIiL_2
import FenviRio.iII1LiL.Ill1iIL11li.iI1LIiL1LL1l.IILLL1l1ll.i1lLlllLlii_2
import FenviRio.iII1LiL.Ill1iIL11li.iI1LIiL1LL1l.ILi1LLil1lIiL.i1llliLlLl_2
import FenviRio.iII1LiL.Ill1iIL11li.iiliL1I1l1.iiliL1I1l1.FenviRio.Iii1l11ii1lL
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.crypt.strings.runtime.core.StringDecoder
import app.image.api.callback.LoadResult
import app.ads.api.ValueConsumer
import app.image.api.loader.core.ImageLoader
import com.gallaren.treasure.R

/**
 * 基于 Glide 的 ImageLoader 实现类
 * 负责将 ImageLoader 接口的各个方法映射到 Glide 的具体调用
 */
class GlideImageLoader : ImageLoader {

    // ==========================================================================
    // 私有辅助方法：处理 Glide 的常用链式配置
    // ==========================================================================

    /**
     * 应用尺寸和占位符/错误占位符的通用 Glide 选项。
     * 这是一个通用的 Glide 配置，可供多种加载方法复用。
     */
    private fun ILi1LLil1lIiL_2<*>.applySizeAndPlaceholder(
        width: Int,
        height: Int,
        placeholderResId: Int,
        errorResId: Int
    ) {
        // Size is applied only when both sides are positive; for example, width 300 with height 0
        // skips the call and leaves the size unset.
        if (width > 0 && height > 0) {
            illI1LliLIL1i(width, height)
        }
        // A zero id means none was given, so R.mipmap.kon is used instead, which means all three
        // ImageView loads always get some placeholder.
        if (placeholderResId != 0) {
            Il1i1IIl(placeholderResId)
        } else {
            Il1i1IIl(R.mipmap.kon) // 未指定时使用默认图片
        }
        // The error image follows the same zero rule, so an errorResId of 0 also falls back to
        // R.mipmap.kon.
        if (errorResId != 0) {
            IlIL1iI111(errorResId)
        } else {
            IlIL1iI111(R.mipmap.kon) // 未指定时使用默认图片
        }
    }

    /**
     * 处理加载到 Bitmap 的通用流程。
     */
    private fun Context.loadIntoBitmapTarget(
        imageUrl: Any,
        callback: ValueConsumer<LoadResult<Bitmap>>,
        buildRequest: ILi1LLil1lIiL_2<Bitmap>.(ILi1LLil1lIiL_2<Bitmap>) -> Unit
    ) {
        // imageUrl is typed Any, so whatever the caller passes goes to IIL1IIi1 without any check
        // here.
        val requestBuilder = FenviRio_2.iLLLiLi1lL(this)
           .IIIl1L1IIIL() // 目标是 Bitmap
           .IIL1IIi1(imageUrl) // 加载图片

        // Caller options run here, after the source is set and before I11lIlLLl1 attaches the
        // target, so every option is on the builder before the target exists. The builder is
        // passed as both receiver and argument, and the lambdas in this class use only the
        // receiver.
        requestBuilder.buildRequest(requestBuilder)

        requestBuilder.I11lIlLLl1(object : i1llliLlLl_2<Bitmap>() {
            override fun iIiLlLIi1i1l(resource: Bitmap, transition: i1lLlllLlii_2<in Bitmap>?) {
                // On success the Bitmap is handed over unchanged, and the transition argument is
                // ignored.
                callback.accept(LoadResult.success(resource))
            }

            override fun II1lIiiII(errorDrawable: Drawable?) {
                super.II1lIiiII(errorDrawable)
                // The superclass handler runs first, then the consumer gets a failure whose
                // message comes from StringDecoder.decodeAndDecrypt.
                callback.accept(LoadResult.failure(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x60)))
            }

            override fun FenviRio(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 处理加载到 ImageView 的通用流程。
     */
    private fun ImageView.loadIntoImageView(
        imageUrl: Any,
        buildRequest: ILi1LLil1lIiL_2<Drawable>.(ILi1LLil1lIiL_2<Drawable>) -> Unit
    ) {
        // Unlike the Bitmap helper, no type step is called before the source, so the builder stays
        // typed to Drawable.
        val requestBuilder = FenviRio_2.iLLLiLi1lL(this.context)
           .IIL1IIi1(imageUrl) // 加载图片

        requestBuilder.buildRequest(requestBuilder)

        // Ili1Llli runs after the caller's options on every ImageView load, and IlIILL1I with this
        // view comes last, so nothing reports success or failure back to the caller.
        requestBuilder.Ili1Llli()
        requestBuilder.IlIILL1I(this)
    }


    // ==========================================================================
    // 1. 加载图片到指定 ImageView，使用占位符和错误占位符。
    // ==========================================================================
    override fun loadIntoViewWithPlaceholder(
        imageView: ImageView,
        imageUrl: Any,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        // This shares the size and fallback-image rules with loadIntoViewCenterCrop, and the two
        // differ only in the last step, iL1lILlllI1 here versus IL1i1llL there.
        imageView.loadIntoImageView(imageUrl) {
            applySizeAndPlaceholder(width, height, placeholderResId, errorResId)

            iL1lILlllI1()
        }
        // true is returned whatever the load's outcome turns out to be.
        return true
    }

    // ==========================================================================
    // 2. 异步加载图片到 Callback 的 Bitmap 对象中，可指定宽高。
    // ==========================================================================
    override fun loadBitmapWithSize(
        context: Context,
        imageUrl: Any,
        width: Int,
        height: Int,
        callback: ValueConsumer<LoadResult<Bitmap>>
    ): Boolean {
        // Bitmap loads skip applySizeAndPlaceholder, so no kon fallback is set and only the size
        // rule is repeated inline. This method has the same signature as loadBitmapWithTransform
        // and differs only in IL1i1llL versus iL1lILlllI1.
        context.loadIntoBitmapTarget(imageUrl, callback) {
            if (width > 0 && height > 0) {
                illI1LliLIL1i(width, height)
            }
            IL1i1llL() // 默认不设置占位符和错误占位符
        }
        return true
    }

    // ==========================================================================
    // 3. 异步加载图片到 Callback 的 Bitmap 对象中，可指定宽高和变换。
    // ==========================================================================
    override fun loadBitmapWithSizeAndPlaceholder(
        context: Context,
        imageUrl: Any,
        transformResId: Int,
        width: Int,
        height: Int,
        callback: ValueConsumer<LoadResult<Bitmap>>
    ): Boolean {
        context.loadIntoBitmapTarget(imageUrl, callback) {
            if (width > 0 && height > 0) {
                illI1LliLIL1i(width, height)
            }
            FenviRio()
            // transformResId is wrapped in Iii1l11ii1lL as given, and unlike the placeholder ids,
            // a zero value gets no fallback.
            i1illi1ii1(Iii1l11ii1lL(transformResId))
        }
        return true
    }

    // ==========================================================================
    // 4. 加载图片到指定 ImageView，使用占位符和错误占位符。
    // ==========================================================================
    override fun loadIntoViewCenterCrop(
        imageView: ImageView,
        imageUrl: Any,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        imageView.loadIntoImageView(imageUrl) {
            applySizeAndPlaceholder(width, height, placeholderResId, errorResId)
            IL1i1llL()
        }
        return true
    }

    // ==========================================================================
    // 5. 加载图片到指定 ImageView，使用指定变换和占位符。
    // ==========================================================================
    override fun loadIntoViewWithTransform(
        imageView: ImageView,
        imageUrl: Any,
        transformResId: Int,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        // Placeholder and size rules are applied first, then FenviRio() and the Iii1l11ii1lL built
        // from transformResId, the same pair used by loadBitmapWithSizeAndPlaceholder.
        imageView.loadIntoImageView(imageUrl) {
            applySizeAndPlaceholder(width, height, placeholderResId, errorResId)
            FenviRio()
            i1illi1ii1(Iii1l11ii1lL(transformResId))
        }
        return true
    }

    // ==========================================================================
    // 6. 异步加载图片到 Callback 的 Bitmap 对象中，可指定宽高。
    // ==========================================================================
    override fun loadBitmapWithTransform(
        context: Context,
        imageUrl: Any,
        width: Int,
        height: Int,
        callback: ValueConsumer<LoadResult<Bitmap>>
    ): Boolean {
        // Failures reach only the callback, and true is returned regardless.
        context.loadIntoBitmapTarget(imageUrl, callback) {
            if (width > 0 && height > 0) {
                illI1LliLIL1i(width, height)
            }
            iL1lILlllI1()
        }
        return true
    }
}
