/*
 * Implements fourteen of AnalyticsClient's callbacks by logging through Log2.fatalWithTag. The
 * remaining callbacks keep the interface's empty defaults. For each call, the tag and message are
 * produced at call time by StringDecoder.decodeAndDecrypt or NativeStringDecoder.decodeString from
 * a byte array and an int, and the request argument is never read. The class is open, so a
 * subclass can override some callbacks and keep the logging of the others.
 */
package app.events.impl

import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

open class DefaultEventHandler : AnalyticsClient {
    companion object {
        private val appContext = NativeStringDecoder.decodeString(byteArrayOf(), 69)
    }
    /**
     * The tag comes first and the message second. The two decoders are mixed from call to call, so
     * each string depends on which decoder is used as well as on its arguments.
     */
    override fun onRequest(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 71), StringDecoder.decodeAndDecrypt(byteArrayOf(), 66))
    }

    override fun onLoad(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 50), StringDecoder.decodeAndDecrypt(byteArrayOf(), 206))
    }

    override fun onShow(loadRequest: TaskRequest) {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 103), NativeStringDecoder.decodeString(byteArrayOf(), 90))
    }

    override fun onClick(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 162), StringDecoder.decodeAndDecrypt(byteArrayOf(), 39))
    }

    override fun onClose(loadRequest: TaskRequest) {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 44), NativeStringDecoder.decodeString(byteArrayOf(), 43))
    }

    /**
     * The reward event is only logged here, like the others. Nothing is granted in this class.
     */
    override fun onReward(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 59), NativeStringDecoder.decodeString(byteArrayOf(), 250))
    }

    /**
     * Failures go through the same log call as every other event. Nothing here retries or
     * rethrows.
     */
    override fun onFail(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 1), StringDecoder.decodeAndDecrypt(byteArrayOf(), 92))
    }

    override fun onReady(loadRequest: TaskRequest) {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 189), StringDecoder.decodeAndDecrypt(byteArrayOf(), 55))
    }

    override fun onStart(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 10), NativeStringDecoder.decodeString(byteArrayOf(), 147))
    }

    override fun onStop(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 196), StringDecoder.decodeAndDecrypt(byteArrayOf(), 168))
    }

    override fun onPause(loadRequest: TaskRequest) {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 34), StringDecoder.decodeAndDecrypt(byteArrayOf(), 182))
    }

    override fun onResume(loadRequest: TaskRequest) {
        Log2.fatalWithTag(StringDecoder.decodeAndDecrypt(byteArrayOf(), 141), NativeStringDecoder.decodeString(byteArrayOf(), 31))
    }

    override fun onDestroy(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 47), NativeStringDecoder.decodeString(byteArrayOf(), 234))
    }

    override fun onTimeout(loadRequest: TaskRequest) {
        Log2.fatalWithTag(NativeStringDecoder.decodeString(byteArrayOf(), 78), NativeStringDecoder.decodeString(byteArrayOf(), 64))
    }

}
