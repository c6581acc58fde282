/*
 * Supplies Glide with app icon Drawables for AppInfoModel values by looking them up through the
 * PackageManager. buildLoadData picks one of three fetchers based on the model's fields and uses
 * the model itself as the cache key. Glide then calls that fetcher's loadData, which reports one
 * result through the callback: onDataReady with the icon, or onLoadFailed with the error. The
 * Factory is what Glide registers to build the loader, and every fetcher shares the application
 * context taken when the loader is built.
 */
package app.apk.loader

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

class AppIconModelLoader(
    context: Context
) : ModelLoader<AppInfoModel, Drawable> {

    /**
     * Holding the application context means the loader and its fetchers keep a process-wide
     * context rather than whatever context was handed to the Factory.
     */
    private val appContext: Context = context.applicationContext

    // === ModelLoader 方法 ===

    override fun buildLoadData(
        model: AppInfoModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable>? {
        // Order decides the fetcher. A cached applicationInfo wins even when label is also set.
        // Otherwise a non-empty label is read as an archive file path, and otherwise tag is taken
        // as an installed package name. ObjectKey(model) makes Glide match cached results by the
        // model's equals and hashCode.
        return when {
            model.applicationInfo != null -> ModelLoader.LoadData(
                ObjectKey(model),
                AppIconFetcher.ApplicationInfoIconFetcher(appContext, model)
            )
            model.label.isNotEmpty() -> ModelLoader.LoadData(
                ObjectKey(model),
                AppIconFetcher.ArchiveIconFetcher(appContext, model)
            )
            else -> ModelLoader.LoadData(
                ObjectKey(model),
                AppIconFetcher.InstalledAppIconFetcher(appContext, model)
            )
        }
    }

    /**
     * Accepts every AppInfoModel, and buildLoadData never returns null, so each model handed to
     * this loader gets a fetcher.
     */
    override fun handles(model: AppInfoModel): Boolean {
        return true
    }

    // === 数据获取器 ===

    /**
     * 抽象基类
     */
    sealed class AppIconFetcher(
        val context: Context,
        val model: AppInfoModel
    ): DataFetcher<Drawable> {

        /**
         * LOCAL tells Glide the icon was read on the device rather than over the network.
         */
        override fun getDataSource(): DataSource {
            // 全部都是本地解析
            return DataSource.LOCAL
        }

        override fun getDataClass(): Class<Drawable> {
            return Drawable::class.java
        }

        override fun cleanup() {
            // 无需清理
        }

        override fun cancel() {
            // 暂不处理
        }

        /**
         * 通用已安装app查询
         */
        class InstalledAppIconFetcher(
            context: Context,
            model: AppInfoModel
        ): AppIconFetcher(context, model) {

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                // tag is used as the package name; when it is null or empty, the load fails at
                // once without querying PackageManager.
                val packageName = model.tag
                if (packageName.isNullOrEmpty()) {
                    callback.onLoadFailed(Resources.NotFoundException(NativeStringDecoder
                        .decodeString(byteArrayOf(), 71)))
                    return
                }

                val pm = context.packageManager
                // With flags 0, getApplicationInfo throws when the package is not installed. The
                // exception goes to Glide, and the return stops the method so no second callback
                // fires.
                val appInfo = try {
                    pm.getApplicationInfo(packageName, 0)
                } catch (e: Exception) {
                    // app被卸载或者不存在
                    callback.onLoadFailed(e)
                    return
                }

                val drawable = try {
                    pm.getApplicationIcon(appInfo)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }

                callback.onDataReady(drawable)
            }
        }

        /**
         * 已缓存在内存中的ApplicationInfo
         */
        class ApplicationInfoIconFetcher(
            context: Context,
            model: AppInfoModel
        ): AppIconFetcher(context, model) {

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                val pm = context.packageManager
                val appInfo = model.applicationInfo

                // applicationInfo is read again here, and a null value leaves drawable null so the
                // failure below is reported. Because let is inline, the return in the catch leaves
                // loadData itself, which makes onLoadFailed the only callback on a thrown lookup.
                val drawable = if(appInfo == null) null
                    else let{
                    try{
                        pm.getApplicationIcon(appInfo)
                    } catch(e: Exception) {
                        callback.onLoadFailed(e)
                        return
                    }
                }

                if(drawable == null)
                    callback.onLoadFailed(RuntimeException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 38)))
                else
                    callback.onDataReady(drawable)
            }
        }

        /**
         * 离线apk文件
         */
        class ArchiveIconFetcher(
            context: Context,
            model: AppInfoModel
        ): AppIconFetcher(context, model) {

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                // This path reaches this fetcher only when it is non-empty and applicationInfo was
                // null in buildLoadData.
                val source = model.label     // label持有源路径

                val pm = context.packageManager
                // 解析安装包获取 AppInfo
                val archiveInfo = try {
                    pm.getPackageArchiveInfo(source, 0)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }

                // getPackageArchiveInfo can return null for a file it cannot parse. Both that case
                // and a missing applicationInfo end in one failure whose message has the source
                // path appended.
                val appInfo = archiveInfo?.applicationInfo
                if (appInfo == null) {
                    // 文件不存在、文件损坏或不是 apk
                    callback.onLoadFailed(RuntimeException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 34) + source))
                    return
                }

                // 指定路径，供 PackageManager 读取 Resources/Icon
                appInfo.sourceDir = source
                appInfo.publicSourceDir = source

                val drawable = try {
                    pm.getApplicationIcon(appInfo)
                }catch (e: Exception){
                    callback.onLoadFailed(e)
                    return
                }

                callback.onDataReady(drawable)
            }
        }
    }

    /**
     * 因为loadData中需要context，所以需要提供一个Context
     */
    class Factory(private val context: Context
    ): ModelLoaderFactory<AppInfoModel, Drawable> {
        /**
         * Builds a fresh loader on each call, all sharing the context given to the Factory;
         * teardown has nothing to release.
         */
        override fun build(multiFactory: MultiModelLoaderFactory)
                : ModelLoader<AppInfoModel, Drawable> {
            return AppIconModelLoader(context)
        }
        override fun teardown() {
        }
    }
}
