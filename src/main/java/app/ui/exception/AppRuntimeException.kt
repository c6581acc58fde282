/*
 * Runtime exception whose localized message is a decoded prefix followed by the detail text.
 */
package app.ui.exception

import app.crypt.strings.StringDecoder

class AppRuntimeException(var detail: String) :
    RuntimeException() {
    private val serialVersionUID = 6208777692136933357L

    override fun getLocalizedMessage(): String {
        return StringDecoder.decodeAndDecrypt(byteArrayOf(), 221) +
                detail
    }
}
