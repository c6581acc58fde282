package app.glide.module

import app.imaging.loader.DialogSpec
import app.imaging.loader.FragmentDashboardBinding
import app.imaging.loader.ImageLoader
import app.imaging.loader.integration.okhttp.OkHttpStreamLoader
import app.imaging.loader.model.remote.DashboardFragment
import app.imaging.loader.module.ImageModule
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
class GlideModuleAdapter : ImageModule() {

    override fun applyOptions(context: Context, builder: DialogSpec) {
        delegate?.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, imageLoader: ImageLoader, registry: FragmentDashboardBinding) {
        val appContext = context.applicationContext

        registry.append(
            StringPair::class.java,
            InputStream::class.java,
            ApkStreamLoader.Factory()
        )

        registry.append(
            AppInfoModel::class.java,
            Drawable::class.java,
            AppIconModelLoader.Factory(appContext)
        )

        // API 23 and below: remote models are fetched through the shared OkHttp client.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val client = HttpClients.shared()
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
