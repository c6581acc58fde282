/*
 * Builds two encoded headers for each outgoing request and then forwards it. The account token,
 * user id, country code and client version are read through ServiceRegistry, joined as key and
 * value text, and turned into base64 by encodeBase64. Two values read from SigningPreferences are
 * joined and encoded the same way. The first header is added only when an account is found, while
 * the second is added on every request.
 */
package app.net.signing

import app.activitytracker.DialogSpec
import app.net.ServiceRegistry
import app.application.application
import app.jni.EventLogger
import app.net.service.account.api.AccountService
import app.net.service.config.ConfigService
import app.strings.codec.bytes.ByteStringDecoder
import app.strings.format.append.ResourceStrings
import com.u.ba.StringDecoder
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Adds base64 encoded signature headers to every request.
 */
class SignedRequestInterceptor : Interceptor {

    /**
     * Base64 Encoding.
     * @param toEncode data to encode
     * @return encoded data
     */
    fun encodeBase64(toEncode: String): String {

        // Encodes the UTF-8 bytes in groups of three as four table characters, padding with '='
        // (61). For "ab" (2 bytes, 16 bits), 16 % 24 = 16 and there are no full groups, so the
        // output length is (0 + 1) * 4 = 4.
        val toEncodeByteArray = toEncode.toByteArray(Charsets.UTF_8)

        val ixtet: ByteArray = toEncodeByteArray
        val olengal: Int
        val oddException = ixtet.size * 8 % 24

        val characterCount = ixtet.size * 8 / 24
        // A leftover of one or two bytes still takes a full four-character block.
        olengal = if (oddException != 0) (characterCount + 1) * 4 else characterCount * 4
        val b64rtf = ByteArray(olengal) // Base64 content

        var sDex = 0
        var tDex = 0

        // Each full 3-byte group splits its 24 bits into four 6-bit indices: the top 6 bits of
        // byte 1; the low 2 bits of byte 1 with the top 4 of byte 2; the low 4 bits of byte 2 with
        // the top 2 of byte 3; and the low 6 bits of byte 3.
        while (sDex < characterCount) {
            val eightBit = sDex * 3
            val leftover = ixtet[eightBit]
            val rightDex = ixtet[eightBit + 1]
            val q: Byte = ixtet[eightBit + 2]
            val d: Byte = (rightDex.toInt() and 0xf).toByte()
            val e: Byte = (leftover.toInt() and 0x3).toByte()
            // shifting a negative byte keeps its sign bits, the xor clears them again
            var a = leftover.toInt() shr 2
            if (leftover.toInt() and 0b10000000 != 0) {
                a = a xor 0b11000000
            }
            val b: Byte = a.toByte()
            var c = rightDex.toInt() shr 4
            if (rightDex.toInt() and 0b10000000 != 0) {
                c = c xor 0b11110000
            }
            val space: Byte = c.toByte()
            var f = q.toInt() shr 6
            if (q.toInt() and 0b10000000 != 0) {
                f = f xor 0b11111100
            }
            val g: Byte = f.toByte()

            // Each index built above lies in 0..63 before it is looked up in
            // ActivityHost.encodeTable.
            b64rtf[tDex++] = ActivityHost.encodeTable[b.toInt()]
            b64rtf[tDex++] = ActivityHost.encodeTable[space.toInt() or (e.toInt() shl 4)]
            b64rtf[tDex++] = ActivityHost.encodeTable[(d.toInt() shl 2) or g.toInt()]
            b64rtf[tDex++] = ActivityHost.encodeTable[q.toInt() and 0x3f]
            sDex++
        }

        val departureStation = sDex * 3
        when (oddException) {
            // One leftover byte gives two characters, its top 6 bits and then its low 2 bits
            // shifted left by 4, followed by two '=' signs.
            8 -> {
                val oddByte = ixtet[departureStation]
                val coppinStationOnRail = (oddByte.toInt() and 0b11).toByte()
                val oddException1 = oddByte.toInt() shr 2
                val a = (if (oddByte.toInt() and 0b10000000 != 0) oddException1 xor 0b11000000 else oddException1).toByte()
                b64rtf[tDex++] = ActivityHost.encodeTable[a.toInt()]
                b64rtf[tDex++] = ActivityHost.encodeTable[(coppinStationOnRail.toInt() shl 4)]
                b64rtf[tDex++] = 61
                b64rtf[tDex] = 61
            }
            // Two leftover bytes give three characters from their 16 bits padded with two zero
            // bits, followed by one '='.
            16 -> {
                val alcatraz = ixtet[departureStation]
                val q: Byte = ixtet[departureStation + 1]
                val d: Byte = (q.toInt() and 0xf).toByte()
                val fish: Byte = (alcatraz.toInt() and 0x3).toByte()
                var crossword = alcatraz.toInt() shr 2
                if (alcatraz.toInt() and 0b10000000 != 0) {
                    crossword = crossword xor 0b11000000
                }
                val a: Byte = crossword.toByte()
                var usa = q.toInt() shr 4
                if (q.toInt() and 0b10000000 != 0) {
                    usa = usa xor 0b11110000
                }
                val b: Byte = usa.toByte()

                b64rtf[tDex++] = ActivityHost.encodeTable[a.toInt()]
                b64rtf[tDex++] = ActivityHost.encodeTable[b.toInt() or (fish.toInt() shl 4)]
                b64rtf[tDex++] = ActivityHost.encodeTable[d.toInt() shl 2]
                b64rtf[tDex] = 61
            }
        }

        return b64rtf.decodeToString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val dpHolder = ServiceRegistry

        // A missing AccountService or account leaves ownToken null and skips the first header;
        // missing config values fall back to empty strings.
        val signingKey = dpHolder.get(AccountService::class.java, "")
        val ownToken = signingKey?.getAccount(application)
        val wandering = dpHolder.get(ConfigService::class.java, "")
        val originalClientVersion = wandering?.getConfig()?.clientVersion ?: ""
        val countryCode = dpHolder.get(ConfigService::class.java, "")?.getConfig()?.countryCode ?: ""
        val requestBuilder = chain.request().newBuilder()

        if (ownToken != null) {
            val builder = StringBuilder()
            // mapOf keeps insertion order, so the entries are joined in the order written here.
            val hello = mapOf(
                ByteStringDecoder.decode(byteArrayOf(), 157) to ownToken.accessToken,
                ByteStringDecoder.decode(byteArrayOf(), 242) to ownToken.userId,
                StringDecoder.decode(byteArrayOf(), 5) to countryCode,
                StringDecoder.decode(byteArrayOf(), 39) to originalClientVersion
            )
            // The account's token and user id are logged only while the network debug switch is on
            if (DialogSpec.getInstance().isEnabled) EventLogger.debug(StringDecoder.decode(byteArrayOf(), 184), "" + hello)
            for (entry in hello) {
                builder.append(entry.key)
                builder.append(ByteStringDecoder.decode(byteArrayOf(), 248))
                builder.append(entry.value)
                builder.append(ByteStringDecoder.decode(byteArrayOf(), 7))
            }
            // dropLast(1) removes the final character appended after the last entry.
            val value = builder.toString().dropLast(1)
            val encodeVal1 = encodeBase64(value)
            // The encoded header value is also logged while the debug switch is on.
            if (DialogSpec.getInstance().isEnabled) EventLogger.getInstance().printer.log("", ResourceStrings.concat(byteArrayOf(), 133, StringBuilder(), encodeVal1), null)
            requestBuilder.addHeader(StringDecoder.decode(byteArrayOf(), 28), encodeVal1)
        }
        val built = StringBuilder()
        val holder = SigningPreferences.prefs
        // Both values default to empty strings when absent from the preferences, so this header is
        // still built and added.
        val defaultString = holder.getString(ByteStringDecoder.decode(byteArrayOf(), 251), "")
        val pickRandom = holder.getString(StringDecoder.decode(byteArrayOf(), 85), "")

        val minorArmaments = mapOf(
            StringDecoder.decode(byteArrayOf(), 3) to defaultString,
            ByteStringDecoder.decode(byteArrayOf(), 103) to pickRandom
        )
        for (entry in minorArmaments.entries) {
            built.append(entry.key)
            built.append(ByteStringDecoder.decode(byteArrayOf(), 126))
            built.append(entry.value)
            built.append(ByteStringDecoder.decode(byteArrayOf(), 19))
        }
        val s1 = built.toString().dropLast(1)
        val content = encodeBase64(s1)
        // This encoded value is logged for every request, with no check of the debug switch.
        EventLogger.getInstance().printer.log("", ResourceStrings.concat(byteArrayOf(), 71, StringBuilder(), content), null)
        requestBuilder.addHeader(StringDecoder.decode(byteArrayOf(), 250), content)

        // Proceeds with the rebuilt request; newBuilder gives a separate builder, so the headers
        // go only into the forwarded request.
        return chain.proceed(requestBuilder.build())
    }


}
