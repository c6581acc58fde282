/*
 * Opens one named entry inside a zip archive on disk and hands it to Glide as an InputStream.
 * Glide gets a loader from the factory, and the loader pairs each model with a cache key and a new
 * fetcher. The fetcher opens the archive at model.first, finds the entry named model.second and
 * passes its stream to the callback. Any failure along the way is logged if logging is enabled and
 * then reported through onLoadFailed. Glide must call cleanup after it has read the stream, which
 * closes the stream and then the archive.
 */
package app.apk.loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import app.crypt.strings.codec.runtime.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

import android.content.res.Resources

import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class ApkStreamLoader : ModelLoader<StringPair, InputStream> {

    /**
     * The factory keeps no state, so teardown has nothing to release, and each build returns a new
     * loader.
     */
    class ApkStreamLoaderFactory : ModelLoaderFactory<StringPair, InputStream> {
        override fun teardown() {
        }

        override fun build(factory: MultiModelLoaderFactory): ModelLoader<StringPair, InputStream> {
            return ApkStreamLoader()
        }
    }

    /**
     * The archive and stream are kept in fields so that cleanup can close them after Glide has
     * consumed the data.
     */
    class ApkStreamFetcher(private val model: StringPair) :
        DataFetcher<InputStream> {

        private var zipFile: ZipFile? = null
        private var stream: InputStream? = null

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in InputStream>
        ) {
            val zip: ZipFile
            try {
                // Any exception here, such as a missing file or one that is not a zip, ends the
                // load before any field is set.
                zip = ZipFile(File(model.first))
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
            // The archive is stored before the entry lookup so that cleanup still closes it if a
            // later step fails.
            zipFile = zip

            val entry: ZipEntry?
            try {
                entry = zip.getEntry(model.second)
            } catch (e: Exception) {
                if (Log2.isLoggable(NativeStringDecoder.decode(byteArrayOf(), 146), 3)) {
                    Log2.warnWithCause(
                        StringDecoder.decode(byteArrayOf(), 121),
                        NativeStringDecoder.decode(byteArrayOf(), 160) + model.second
                                + StringDecoder.decode(byteArrayOf(), 218),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }

            // getEntry returns null when no entry has that name, and this is reported as a
            // Resources.NotFoundException whose message includes the entry name.
            if (entry == null) {
                val message = StringDecoder.decode(byteArrayOf(), 38) +
                        model.second + StringDecoder.decode(byteArrayOf(), 235)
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
                        NativeStringDecoder.decode(byteArrayOf(), 3) + model.second + StringDecoder.decode(byteArrayOf(), 14),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            // The local variable shadows the field, so the assignment must go through this to
            // reach the field.
            this.stream = stream

            // The stream is left open here because Glide reads it after this call, and cleanup
            // closes it later.
            callback.onDataReady(stream)

        }

        /**
         * The stream is closed before its archive, each in its own try so that a failure on one
         * still lets the other close. Fields left null by an early failure are skipped.
         */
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
            // LOCAL because the bytes come from a file on the device.
            return DataSource.LOCAL
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        /**
         * loadData runs synchronously to completion, so there is no in-flight work to stop.
         */
        override fun cancel() {}


    }

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 89)
    }

    override fun handles(model: StringPair): Boolean {
        return true
    }

    override fun buildLoadData(
        model: StringPair, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<InputStream> {
        // ObjectKey relies on the model's equals and hashCode, so equal path and entry pairs share
        // cache results.
        return ModelLoader.LoadData(ObjectKey(model), ApkStreamFetcher(model))
    }

}
