package app.router.navigation

import android.net.Uri
import io.reactivex.rxjava3.functions.Consumer

/** Parses a URL a page wants to open and hands its URI to [consumer]; 0 when it can't be parsed. */
class UrlFilter(private val consumer: Consumer<Uri>) {
    fun tryOpen(url: String): Int {
        val uri = Uri.parse(url)
        if (uri.scheme.isNullOrEmpty()) return 0
        consumer.accept(uri)
        return 1
    }

    fun isHttpUri(uri: Uri): Boolean = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
}
