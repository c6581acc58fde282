/*
 * Builds, on demand, a list of 32 string pairs. Each pair joins a key returned by one of two
 * decoders with a text read from the app's string resources through the caller's Context.
 * buildPairs keeps no state and caches nothing, so every call repeats all decoding and lookups and
 * follows the Context's current configuration, such as its locale. The pair order is fixed by the
 * listOf literal, and callers that read by position depend on it. One entry takes its resource id
 * from StringKeys.Ids instead of R.string.
 */
package app.info2

import android.content.Context
import app.common.res.StringKeys
import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

/**
 * As a Kotlin object with no fields, this is a single instance, so callers need no setup or call
 * order. Keys come from StringDecoder.decode or NativeStringDecoder.decodeString, each given a
 * byte array and an integer. The same StringDecoder.decode call with 114 appears twice, paired
 * with R.string.q7_ and R.string.scz, and the list keeps both entries in order. If any resource id
 * is missing, getString throws Resources.NotFoundException, so the method returns no partial list.
 */
object ResourceStrings {

    /** Pairs each decoded key with its localized text from the app's string resources. */
    fun buildPairs(context: Context): List<Pair<String, String>> = listOf(
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 71), context.resources.getString(R.string.vkd)),
        Pair(StringDecoder.decode(byteArrayOf(), 222), context.resources.getString(R.string.r_q)),
        Pair(StringDecoder.decode(byteArrayOf(), 147), context.resources.getString(R.string.ql8)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 242), context.resources.getString(R.string.ak2)),
        Pair(StringDecoder.decode(byteArrayOf(), 105), context.resources.getString(R.string.f1_)),
        Pair(StringDecoder.decode(byteArrayOf(), 137), context.resources.getString(R.string.tbw)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 181), context.resources.getString(R.string.ydp)),
        Pair(StringDecoder.decode(byteArrayOf(), 112), context.resources.getString(R.string.c1e)),
        Pair(StringDecoder.decode(byteArrayOf(), 43), context.resources.getString(R.string.vny)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 232), context.resources.getString(R.string.m0k)),
        Pair(StringDecoder.decode(byteArrayOf(), 25), context.resources.getString(R.string.lno)),
        Pair(StringDecoder.decode(byteArrayOf(), 23), context.resources.getString(R.string.z90)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 234), context.resources.getString(R.string.yam)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 179), context.resources.getString(R.string.uu2)),
        Pair(StringDecoder.decode(byteArrayOf(), 106), context.resources.getString(R.string.o81)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 146), context.resources.getString(R.string.ioe)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 109), context.resources.getString(R.string.k9_)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 56), context.resources.getString(R.string.ovc)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 102), context.resources.getString(R.string.kmf)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 97), context.resources.getString(StringKeys.Ids.attachContext)),
        Pair(StringDecoder.decode(byteArrayOf(), 223), context.resources.getString(R.string.cxx)),
        Pair(StringDecoder.decode(byteArrayOf(), 227), context.resources.getString(R.string.i6n)),
        Pair(StringDecoder.decode(byteArrayOf(), 182), context.resources.getString(R.string.fjj)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 7), context.resources.getString(R.string.x2s)),
        Pair(StringDecoder.decode(byteArrayOf(), 114), context.resources.getString(R.string.q7_)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 117), context.resources.getString(R.string.kgq)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 249), context.resources.getString(R.string.mrc)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 142), context.resources.getString(R.string.u9g)),
        Pair(StringDecoder.decode(byteArrayOf(), 114), context.resources.getString(R.string.scz)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 20), context.resources.getString(R.string.xn_)),
        Pair(StringDecoder.decode(byteArrayOf(), 210), context.resources.getString(R.string.p3t)),
        Pair(NativeStringDecoder.decodeString(byteArrayOf(), 40), context.resources.getString(R.string.gci)),
    )

}
