package app.scenarios.bridge

import com.jni.strings.NativeStringDecoder

/**
 * Information about a module.
 */
class ModuleInfo(
    val name: String,
    val enabled: Boolean,
    val version: String
) {
    override fun toString(): String = NativeStringDecoder.decode(byteArrayOf(), 177) + name +
        NativeStringDecoder.decode(byteArrayOf(), 36) + enabled +
        NativeStringDecoder.decode(byteArrayOf(), 181) + version +
        NativeStringDecoder.decode(byteArrayOf(), 103)
}
