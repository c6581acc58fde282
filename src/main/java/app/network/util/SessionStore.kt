/*
 * Keeps one in-memory token, initialised from a decoded string; putValue overwrites it and
 * readValue returns it.
 */
package app.network.util

import app.client.common.data.store.ValueHolder
import app.crypt.strings.codec.impl.StringDecoder

object SessionStore : ValueHolder() {
    private var token: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 205)

    override fun putValue(value: String) {
        token = value
    }

    override fun readValue(): String {
        return token
    }
}
