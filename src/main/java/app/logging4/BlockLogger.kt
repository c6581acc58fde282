/*
 * Turns messages and structured values into info-level and other log calls routed through
 * TreeLogger.instance. Each level method logs under this instance's tag and folds the caller's tag
 * into the message as "tag,msg". The block, map and list methods wrap their output in begin and
 * end markers, with a header line and one prefixed info line per element. The companion lets
 * callers log through any object and reuses it when it is already a BlockLogger.
 */
package app.logging4

import android.util.Log
import app.crypt.strings.StringDecoder
import app.network.util.JsonUtils
import com.jni.strings.NativeStringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BlockLogger {

    /**
     * Subclasses can override this tag, and every level method passes it to TreeLogger in place of
     * the per-call tag.
     */
    open var tag: String = StringDecoder.decode(byteArrayOf(), 89)
    private val beginMarker = NativeStringDecoder.decode(byteArrayOf(), 158)
    private val endMarker = StringDecoder.decode(byteArrayOf(), 75)
    private val linePrefix = StringDecoder.decode(byteArrayOf(), 218)
    /**
     * This value is read from a system property, and the decoded fallback applies when the
     * property is unset; logBlock splits its output on it.
     */
    private val lineSeparator = System.getProperty(NativeStringDecoder.decode(byteArrayOf(), 254))
        ?: NativeStringDecoder.decode(byteArrayOf(), 249)

    open fun error(tag: String, msg: String, tr: Throwable? = null) {
        TreeLogger.instance.log(Log.ERROR, this.tag, "$tag,$msg", tr)
    }

    open fun warn(tag: String, msg: String, tr: Throwable? = null) {
        TreeLogger.instance.log(Log.WARN, this.tag, "$tag,$msg", tr)
    }

    open fun info(tag: String, msg: String, tr: Throwable? = null) {
        TreeLogger.instance.log(Log.INFO, this.tag, "$tag,$msg", tr)
    }

    open fun debug(tag: String, msg: String, tr: Throwable? = null) {
        TreeLogger.instance.log(Log.DEBUG, this.tag, "$tag,$msg", tr)
    }

    open fun verbose(tag: String, msg: String, tr: Throwable? = null) {
        TreeLogger.instance.log(Log.VERBOSE, this.tag, "$tag,$msg", tr)
    }

    open fun logObject(tag: String, msg: Any?) {
        // A null object still logs an empty block instead of skipping the call.
        val jsonString = msg?.let { JsonUtils.toJson(it) } ?: ""
        logBlock(tag, jsonString)
    }

    open fun logBlock(tag: String, block: String) {
        var formattedBlock = block

        // Pretty print if it's JSON
        try {
            // The block is pretty-printed with a four-space indent only when it starts with one of
            // two decoded prefixes; a parse failure leaves it unchanged.
            when {
                block.startsWith(StringDecoder.decode(byteArrayOf(), 185)) -> {
                    val json = JSONObject(block)
                    formattedBlock = json.toString(4)
                }
                block.startsWith(NativeStringDecoder.decode(byteArrayOf(), 205)) -> {
                    val json = JSONArray(block)
                    formattedBlock = json.toString(4)
                }
            }
        } catch (_: JSONException) {
            // Not JSON, use as is
        }

        val lines = formattedBlock.split(lineSeparator)
        info(tag, beginMarker)
        // The header reports the length of the unformatted block but the line count after
        // formatting, so the two can differ for JSON input.
        info(tag, "$linePrefix${StringDecoder.decode(byteArrayOf(), 165)}${block.length}${StringDecoder.decode(byteArrayOf(), 62)}${lines.size}")
        for (line in lines) {
            info(tag, "$linePrefix $line")
        }
        info(tag, endMarker)
    }

    open fun logMap(tag: String, map: Map<*,*>?) {
        info(tag, beginMarker)
        // A null map prints its size as null and logs no entries, and logList handles a null list
        // the same way.
        info(tag, "$linePrefix${NativeStringDecoder.decode(byteArrayOf(), 93)}${map?.size}")
        map?.forEach { (key, value) ->
            info(tag, "$linePrefix${NativeStringDecoder.decode(byteArrayOf(), 36)}$key${StringDecoder.decode(byteArrayOf(), 8)}$value")
        }
        info(tag, endMarker)
    }

    open fun logList(tag: String, list: List<*>?) {
        info(tag, beginMarker)
        info(tag, "$linePrefix${StringDecoder.decode(byteArrayOf(), 0)}${list?.size}")
        list?.forEach { item ->
            info(tag, "$linePrefix $item")
        }
        info(tag, endMarker)
    }

    /** Logging through a module: a [BlockLogger], or any other object, whose class name is then the tag. */
    companion object {
        /**
         * A null module falls back to the tag "log"; any other object that is not a BlockLogger
         * gets a new logger from createTag, named by its simple class name.
         */
        private fun of(module: Any?): BlockLogger =
            module as? BlockLogger ?: TreeLogger.instance.createTag(module?.javaClass?.simpleName ?: "log")

        @JvmStatic
        fun log(module: Any?, tag: String, msg: String) = of(module).debug(tag, msg)

        @JvmStatic
        fun logSession(module: Any?, tag: String, msg: String) = of(module).info(tag, msg)

        @JvmStatic
        fun report(module: Any?, tag: String, msg: String) = of(module).info(tag, msg)

        @JvmStatic
        fun verbose(module: Any?, tag: String, msg: String) = of(module).verbose(tag, msg)

        @JvmStatic
        fun warn(module: Any?, tag: String, msg: String) = of(module).warn(tag, msg)

        @JvmStatic
        fun error(module: Any?, tag: String, msg: String) = of(module).error(tag, msg)

        /**
         * Unlike the other helpers, this skips BlockLogger and uses the given tag directly as the
         * log tag.
         */
        @JvmStatic
        fun debug(tag: String, msg: String) = TreeLogger.instance.log(Log.DEBUG, tag, msg, null)
    }
}
