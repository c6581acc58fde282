package app.logging.tag

import app.logging4.BlockLogger
import com.jni.strings.NativeStringDecoder

object GlobalLogTag : BlockLogger() {
    private var tag2: String =
        NativeStringDecoder.decodeString(byteArrayOf(), 35)

    override fun setTag(tag: String) {
        this.tag2 = tag
    }

    override fun getTag(): String {
        return this.tag2
    }
}
