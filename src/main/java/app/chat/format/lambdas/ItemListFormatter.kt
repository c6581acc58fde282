package app.chat.format.lambdas

import app.chat.format.debug.config.model.RemoteConfig
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

// Formats an entry with its label and, when present, its argument list.
private object ItemListFormatter : (RemoteConfig.MessageEntry) -> CharSequence {
    override fun invoke(item: RemoteConfig.MessageEntry): CharSequence {
        val samples = item.arguments()
        return if (samples == null || samples.isEmpty()) {
            "${item.type()}:${item.id()}${StringDecoder.decodeAndDecrypt(byteArrayOf(), 164)}${item.label()}]"
        } else {
            buildString {
                append(item.type())
                append(":")
                append(item.id())
                append(NativeStringDecoder.decodeString(byteArrayOf(), 106))
                append(item.label())
                append(NativeStringDecoder.decodeString(byteArrayOf(), 70))
                append(samples.joinToString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 58), transform = StringPassThrough))
                append(")")
            }
        }
    }

    object StringPassThrough : (String) -> CharSequence {
        override fun invoke(str: String): CharSequence = str
    }
}
