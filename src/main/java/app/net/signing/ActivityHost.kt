package app.net.signing

/** The Base64 alphabet that [SignedRequestInterceptor.encodeBase64] encodes with ('=' pads). */
object ActivityHost {
    val encodeTable: ByteArray =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray(Charsets.US_ASCII)
}
