package app.download.view.downloader

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.widget.Toast

import androidx.core.net.toUri

import app.base.AppContext
import app.cache.store2.CacheStore
import app.config.ResourceIds
import app.crypt.strings.StringDecoder
import app.download.view.model.DownloadState.StatusResult
import app.log.core.Log2
import app.log.core.TagLogger

import com.jni.strings.NativeStringDecoder

import extensions.system.services.downloadManager

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadHelper {
    @JvmField
    val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 59)

    @JvmField
    val LABEL: String = NativeStringDecoder.decode(byteArrayOf(), 196)

    val logger: TagLogger get() =
        Log2.withTag(StringDecoder.decode(byteArrayOf(), 46))

    private val context: Context get() =
        AppContext.application

    private val downloadManager: DownloadManager get() =
        context.downloadManager

    private fun queryStatusSingle(idText: String): Single<StatusResult> {
        val id = idText.toLongOrNull() ?: 0L
        return Single.fromCallable { queryStatus(id) }
    }

    private fun makeKey(url: String): String =
        CacheStore.buildKey(StringDecoder.decode(byteArrayOf(), 63), CacheStore.toHex(url))


    // Last path segment of the URL, without any query string.
    fun extractFileName(url: String): String {
        if (url.isEmpty()) return ""

        var dotIndex = -1
        var questionIndex = -1

        for (i in 0 until url.length) {
            when (url[i]) {
                '/' -> dotIndex = i
                '?' -> {
                    questionIndex = i
                    break
                }
            }
        }

        return if (questionIndex == -1) {
            url.substring(dotIndex + 1)
        } else {
            url.substring(dotIndex + 1, questionIndex)
        }
    }

    // Starts a new download when no id is cached for the URL; otherwise checks the cached download.
    fun downloadFile(url: String) {
        val key = makeKey(url)
        CacheStore.rx.getStringAsync(key).subscribeBy { existingId ->
            if (existingId.isEmpty()) {
                val fileName = extractFileName(url)

                val destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!destination.exists()) destination.mkdirs()

                val request = DownloadManager.Request(url.toUri())
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setTitle(NativeStringDecoder.decode(byteArrayOf(), 36) + key + "]")
                    .setDescription(NativeStringDecoder.decode(byteArrayOf(), 117))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

                val downloadId = downloadManager.enqueue(request)
                CacheStore.putString(key, downloadId.toString())
                logger.fatalMessage(
                    StringDecoder.decode(byteArrayOf(), 18) + key +
                        StringDecoder.decode(byteArrayOf(), 213) + url +
                        NativeStringDecoder.decode(byteArrayOf(), 244) + downloadId
                )

                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(context, NativeStringDecoder.decode(byteArrayOf(), 182), Toast.LENGTH_SHORT).show()
                }
            } else {
                val downloadId = existingId.toLongOrNull() ?: 0L
                if (downloadId > 0) {
                    val info = queryStatus(downloadId)
                    logger.verboseMessage(
                        NativeStringDecoder.decode(byteArrayOf(), 103) + info +
                            NativeStringDecoder.decode(byteArrayOf(), 75) + key +
                            StringDecoder.decode(byteArrayOf(), 237) + url +
                            NativeStringDecoder.decode(byteArrayOf(), 61) + existingId
                    )
                    notifyIfSuccessful(downloadId, info)
                } else {
                    logger.traceMessage(
                        NativeStringDecoder.decode(byteArrayOf(), 125) + key +
                            NativeStringDecoder.decode(byteArrayOf(), 198) + url +
                            NativeStringDecoder.decode(byteArrayOf(), 156) + existingId
                    )
                }
            }
        }
    }

    fun queryStatus(downloadId: Long): StatusResult {
        val query = DownloadManager.Query().setFilterById(downloadId)

        downloadManager.query(query).use { cursor ->
            if (!cursor.moveToFirst()) {
                return StatusResult(0, "")
            }

            val statusColumn = cursor.getColumnIndex(StringDecoder.decode(byteArrayOf(), 75))
            val statusCode = if (statusColumn != -1) cursor.getInt(statusColumn) else 0

            val messageColumn = cursor.getColumnIndex(NativeStringDecoder.decode(byteArrayOf(), 198))
            val message = if (messageColumn != -1) cursor.getString(messageColumn).orEmpty() else ""

            return StatusResult(statusCode, message)
        }
    }

    fun queryStatusAsync(url: String): Single<StatusResult> {
        val key = makeKey(url)
        return CacheStore.rx.getStringAsync(key).flatMap { idText -> queryStatusSingle(idText) }
    }

    fun notifyIfSuccessful(downloadId: Long, info: StatusResult) {
        if (info.code == DownloadManager.STATUS_SUCCESSFUL) {
            ResourceIds.viewId.initialize(context, info.messageText)
        }
    }

}
