/*
 * Keeps the tag that BlockLogger reads in a private field, seeded from a decoded value and
 * replaceable through the tag setter.
 */
package app.prefs.holder

import app.crypt.strings.StringDecoder
import app.logging4.BlockLogger

object SettingsHolder : BlockLogger() {
    private var value: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 76)

    override var tag: String
        get() = value
        set(tag) {
            this.value = tag
        }
}
