/*
 * Receives WebView download requests and passes the URL to a JsBridgeService found through
 * ARouter. It logs and drops requests with no URL, a zero length, or no service.
 */
package app.router.navigation

import com.alibaba.android.arouter.launcher.ARouter
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import android.webkit.DownloadListener

class DownloadController : DownloadListener {
    // The handler is looked up through the router on first use.
    private val handlerLazy = lazy {
        // If the route resolves to another type, as? yields null instead of throwing. The lazy
        // delegate caches that null for every later download.
        ARouter.getInstance().build(StringDecoder.decodeAndDecrypt(byteArrayOf(), 63))
            .navigation() as? JsBridgeService
    }

    private fun getHandler() = handlerLazy.value


    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (url === null || url.isEmpty()) {
            Log2.trace(StringDecoder.decodeAndDecrypt(byteArrayOf(), 43))
            return
        } else if (contentLength == 0L) {
            Log2.trace(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 138)
            )
            return
        }

        val handler = getHandler()
        // Without a handler the download is only logged and never retried.
        if (handler !== null) {
            Log2.wtf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 193) + "$url]")

            handler.navigate(url)
        } else {
            Log2.trace(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 192)
            )
        }
    }

}
