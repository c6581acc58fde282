/*
 * Creates and starts one HandlerThread lazily on first request, then returns that same running
 * thread to every caller.
 */
package app.binding.cache

import android.os.HandlerThread
import app.crypt.strings.StringDecoder

object BackgroundThread {

    private val handlerThread by lazy {
        HandlerThread(StringDecoder.decodeAndDecrypt(byteArrayOf(), 151)).apply { start() }
    }

    fun getBackgroundThread(): HandlerThread {
        return handlerThread
    }
}
