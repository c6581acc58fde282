package app.apk.loader

import app.media.imaging.load.ChargeStore
import app.media.imaging.load.DataSource
import app.media.imaging.load.model.AdRegistry
import app.media.imaging.load.model.Md5Util
import app.media.imaging.load.model.ModelLoader
import app.media.imaging.load.data.DataFetcher
import app.media.imaging.Priority
import app.media.imaging.key.ModelKey
import app.crypt.strings.codec.runtime.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

import android.content.res.Resources

import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class ApkStreamLoader : ModelLoader<AnimationState, InputStream> {

    class ApkStreamLoaderFactory : AdRegistry<AnimationState, InputStream> {
        override fun teardown() {
        }

        override fun build(factory: Md5Util): ModelLoader<AnimationState, InputStream> {
            return ApkStreamLoader()
        }
    }

    class ApkStreamFetcher(private val model: AnimationState) :
        DataFetcher<InputStream> {

        private var zipFile: ZipFile? = null
        private var stream: InputStream? = null

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.Callback<in InputStream>
        ) {
            val zip: ZipFile
            try {
                zip = ZipFile(File(model.apkPath))
            } catch (e: Exception) {
                if (Log2.isLoggable(NativeStringDecoder.decode(byteArrayOf(), 252), 3)) {
                    Log2.warnWithCause(
                        NativeStringDecoder.decode(byteArrayOf(), 84),
                        StringDecoder.decode(byteArrayOf(), 186),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            zipFile = zip

            val entry: ZipEntry?
            try {
                entry = zip.getEntry(model.entryName)
            } catch (e: Exception) {
                if (Log2.isLoggable(NativeStringDecoder.decode(byteArrayOf(), 146), 3)) {
                    Log2.warnWithCause(
                        StringDecoder.decode(byteArrayOf(), 121),
                        NativeStringDecoder.decode(byteArrayOf(), 160) + model.entryName
                                + StringDecoder.decode(byteArrayOf(), 218),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }

            if (entry == null) {
                val message = StringDecoder.decode(byteArrayOf(), 38) +
                        model.entryName + StringDecoder.decode(byteArrayOf(), 235)
                if (Log2.isLoggable(NativeStringDecoder.decode(byteArrayOf(), 230), 3)) {
                    Log2.logFormatted(
                        StringDecoder.decode(byteArrayOf(), 191),
                        message
                    )
                }
                callback.onLoadFailed(Resources.NotFoundException(message))
                return
            }

            val stream: InputStream
            try {
                stream = zip.getInputStream(entry)
            } catch (e: Exception) {
                if (Log2.isLoggable(StringDecoder.decode(byteArrayOf(), 40), 3)) {
                    Log2.warnWithCause(
                        StringDecoder.decode(byteArrayOf(), 58),
                        NativeStringDecoder.decode(byteArrayOf(), 3) + model.entryName + StringDecoder.decode(byteArrayOf(), 14),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            this.stream = stream

            callback.onDataReady(stream)

        }

        override fun cleanup() {
            try {
                stream?.close()
            } catch (e: Exception) {

            }
            try {
                this.zipFile?.close()
            } catch (e: Exception) {

            }
        }


        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun cancel() {}


    }

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 89)
    }

    override fun handles(model: AnimationState): Boolean {
        return true
    }

    override fun buildLoadData(
        model: AnimationState, width: Int, height: Int, options: ChargeStore
    ): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(ModelKey(model), ApkStreamFetcher(model))
    }

}
