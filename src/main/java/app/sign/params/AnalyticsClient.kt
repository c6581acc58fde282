/*
 * Builds parameter lists from the app info and turns them into signed, encoded strings. Each
 * signing method first sorts the caller's list in place by key and joins its non-empty pairs as
 * key=value entries with a decoded separator. It then appends a decoded suffix and the device name
 * and takes the MD5 hex of that text. md5Signature returns just that digest. signParams and
 * signAndEncode append the digest to the same list as a new pair and return the rejoined list as
 * URL-safe Base64.
 */
package app.sign.params

import app.cache.monitor.AppManager
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import okio.ByteString.Companion.encodeUtf8

object AnalyticsClient {
    // Joins the pairs with non-empty key and value as key=value entries.
    private fun joinPairs(pairs: List<Pair<String, String>>): String =
        pairs.asSequence()
            .filter(NonEmptyFilter)
            .joinToString(
                separator = NativeStringDecoder.decodeString(ByteArray(0), 251),
                transform = PairToQueryString
            )

    // Orders pairs by key, nulls last.
    private val keyComparator = Comparator<Pair<String, String>?> { a, b ->
        when {
            a == null && b == null -> 0
            a == null -> 1
            b == null -> -1
            else -> a.first.compareTo(b.first)
        }
    }

    fun md5Signature(v: MutableList<Pair<String, String>>): String {
        // Sorting mutates the caller's list, so the digest depends only on which pairs are
        // present, not on the order they came in.
        v.sortWith(keyComparator)
        val info = AppManager.getAppInfo()
        // For [(b,2),(a,1),(c,"")] the sort gives a, b, c and the filter drops c, so the text is
        // "a=1", separator, "b=2", then the suffix and the device name.
        val joined = joinPairs(v) + NativeStringDecoder.decodeString(ByteArray(0), 191) + info.deviceName
        return joined.encodeUtf8().md5().hex()
    }

    fun signParams(v: MutableList<Pair<String, String>>): String {
        v.sortWith(keyComparator)
        val info = AppManager.getAppInfo()
        val joined = joinPairs(v) + StringDecoder.decodeAndDecrypt(ByteArray(0), 24) + info.deviceName
        // The digest pair is appended after sorting, so it ends up last in the rejoined string
        // whatever its key is.
        v.add(NativeStringDecoder.decodeString(ByteArray(0), 124) to joined.encodeUtf8().md5().hex())
        return joinPairs(v).encodeUtf8().base64Url()
    }

    fun fullParams(): List<Pair<String, String>> {
        val info = AppManager.getAppInfo()
        // The timestamp is read on each call, so two calls give lists that can differ in that
        // value.
        return arrayListOf(
            StringDecoder.decodeAndDecrypt(ByteArray(0), 30) to info.buildType,
            NativeStringDecoder.decodeString(ByteArray(0), 189) to info.storageKeyA,
            NativeStringDecoder.decodeString(ByteArray(0), 27) to info.appId,
            NativeStringDecoder.decodeString(ByteArray(0), 41) to info.userToken,
            NativeStringDecoder.decodeString(ByteArray(0), 5) to NativeStringDecoder.decodeString(ByteArray(0), 24),
            NativeStringDecoder.decodeString(ByteArray(0), 111) to System.currentTimeMillis().toString(),
            NativeStringDecoder.decodeString(ByteArray(0), 215) to info.channel,
            NativeStringDecoder.decodeString(ByteArray(0), 227) to info.deviceId,
            NativeStringDecoder.decodeString(ByteArray(0), 15) to info.oaid,
            NativeStringDecoder.decodeString(ByteArray(0), 116) to info.brandName,
            StringDecoder.decodeAndDecrypt(ByteArray(0), 24) to info.storageKeyB,
        )
    }

    fun signAndEncode(withEventTime: Boolean, v: MutableList<Pair<String, String>>): String {
        v.sortWith(keyComparator)
        val info = AppManager.getAppInfo()
        val joined = joinPairs(v) + NativeStringDecoder.decodeString(ByteArray(0), 130) + info.deviceName
        // The digest covers only the sorted input pairs; the flag pair added next is not part of
        // it.
        v.add(StringDecoder.decodeAndDecrypt(ByteArray(0), 184) to joined.encodeUtf8().md5().hex())
        v.add(
            NativeStringDecoder.decodeString(ByteArray(0), 163) to
                if (withEventTime) NativeStringDecoder.decodeString(ByteArray(0), 240) else NativeStringDecoder.decodeString(ByteArray(0), 203)
        )
        return joinPairs(v).encodeUtf8().base64Url()
    }

    fun baseParams(): List<Pair<String, String>> {
        val info = AppManager.getAppInfo()
        return arrayListOf(
            NativeStringDecoder.decodeString(ByteArray(0), 66) to info.appId,
            StringDecoder.decodeAndDecrypt(ByteArray(0), 83) to info.userToken,
            StringDecoder.decodeAndDecrypt(ByteArray(0), 41) to NativeStringDecoder.decodeString(ByteArray(0), 128),
            StringDecoder.decodeAndDecrypt(ByteArray(0), 126) to info.channel,
        )
    }
}
