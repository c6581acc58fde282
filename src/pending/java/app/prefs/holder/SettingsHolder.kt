package app.prefs.holder

import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger

object SettingsHolder : BlockLogger() {
    private var value: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 76)

    override fun setTag(tag: String) {
        this.value = tag
    }

    override fun getTag(): String {
        return value
    }
}
