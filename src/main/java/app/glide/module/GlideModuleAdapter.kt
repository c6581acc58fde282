/*
 * Sets up the image library: it registers loaders that turn a StringPair into an InputStream and
 * an AppInfoModel into a Drawable, and on API 23 and below it routes URL loading through the
 * shared OkHttp client. Both hooks then pass to the static delegate, which takes part only if it
 * is set before the hooks run.
 */
package app.glide.module

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule
import app.network.client.ApiClientProvider
import app.apk.loader.ApkStreamLoader
import app.apk.loader.AppIconModelLoader
import app.apk.loader.AppInfoModel
import app.apk.loader.StringPair

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

import java.io.InputStream

/**
 * Image module that registers the app's model loaders and forwards
 * configuration and registration to an optional delegate module.
 */
@GlideModule
class GlideModuleAdapter : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        delegate?.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, imageLoader: Glide, registry: Registry) {
        // The icon factory gets the application context so it holds no shorter-lived context.
        val appContext = context.applicationContext

        // The append call adds these after any loaders already registered for the same model and
        // data types.
        registry.append(
            StringPair::class.java,
            InputStream::class.java,
            ApkStreamLoader.ApkStreamLoaderFactory()
        )

        registry.append(
            AppInfoModel::class.java,
            Drawable::class.java,
            AppIconModelLoader.Factory(appContext)
        )

        // API 23 and below: remote models are fetched through the shared OkHttp client.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val client = ApiClientProvider.getCachedClient()
            // The replace call drops existing GlideUrl-to-InputStream loaders, so only this
            // factory serves those requests.
            registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(client)
            )
        }

        // The delegate runs last, so it can add to or replace anything registered above.
        delegate?.registerComponents(context, imageLoader, registry)
    }

    companion object {

        @JvmStatic
        var delegate: AppGlideModule? = null

    }
}
