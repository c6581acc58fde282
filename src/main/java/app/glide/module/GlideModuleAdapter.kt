package app.glide.module

import com.bumptech.glide.GlideBuilder as DialogSpec
import com.bumptech.glide.Registry as FragmentDashboardBinding
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader as OkHttpStreamLoader
import com.bumptech.glide.load.model.GlideUrl as DashboardFragment
import com.bumptech.glide.module.AppGlideModule as ImageModule
import com.bumptech.glide.annotation.GlideModule
import app.network.client.ApiClientProvider as HttpClients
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
class GlideModuleAdapter : ImageModule() {

    override fun applyOptions(context: Context, builder: DialogSpec) {
        delegate?.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, imageLoader: ImageLoader, registry: FragmentDashboardBinding) {
        val appContext = context.applicationContext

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
            val client = HttpClients.getCachedClient()
            registry.replace(
                DashboardFragment::class.java,
                InputStream::class.java,
                OkHttpStreamLoader.Factory(client)
            )
        }

        delegate?.registerComponents(context, imageLoader, registry)
    }

    companion object {

        @JvmStatic
        var delegate: ImageModule? = null

    }
}
