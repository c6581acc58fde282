package app.ui.locale

import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.taskqueue.TaskStore
import com.jni.strings.NativeStringDecoder

class LocalizedStrings {
    private val translations: HashMap<String, String> = HashMap<String, String>()

    // Stores each key/value pair found in [entries] in the task store.
    private fun loadEntries(entries: String?) {
        if (entries == null || entries.isEmpty()) {
            return
        }

        for (pair in entries.split("\n")) {
            val parts: List<String> = pair.split("=")

            if (parts.size == 2) {
                TaskStore.getInstance().put(parts[0], parts[1])
                companion.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(122, 115.toByte(), -98), 132) + parts)
            } else {
                companion.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(90, 90, -90, 88, 96, 83, 110, -103, 75, -93, 125, 92, 11, 11, 91, 62, 32, -70, 82, -75, 94), 221) + parts + "]")
            }
        }
    }

    @Synchronized
    fun addTranslation(key: String, value: String): LocalizedStrings {
        translations.put(key, value)
        companion.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(-93, -85, 72), 184) + translations)
        return instance
    }

    fun translate(text: String, entries: String?, consumer: (String) -> Unit) {
        for (key in translations.keys) {
            if (text.contains(key)) {
                val translation = translations.get(key) ?: ""

                if (translation.isNotEmpty()) {
                    loadEntries(entries)

                    companion.fatalMessage(text + StringDecoder.decodeAndDecrypt(byteArrayOf(70, -120, 102, 113, -87), 31) + translation)
                    consumer(translation)
                    return
                } else {
                    break
                }
            }
        }
        companion.debugMessage(text + NativeStringDecoder.decodeString(byteArrayOf(57, 53, -36), 243))

        consumer("")
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalizedStrings() }
        val instance: LocalizedStrings
            get() = instanceLazy.value

        private val companion: Log2.TagLogger
            get() = Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(66, 63, -10), 36))
    }
}
