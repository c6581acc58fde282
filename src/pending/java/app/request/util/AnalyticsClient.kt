/*
 * Formats ad requests and their errors as text, passes data between an AdRequest and a
 * TaskRequest, and routes ad events to request handlers. It also strips AspectRatioLayout children
 * from a view group and answers host lookups against the FilterManager entry table. Every method
 * is stateless apart from the single cached key, and no call order is required. Text fragments
 * come from the two string decoders, not from literals.
 */
package app.request.util

import ad.banner.view.AdRequest
import app.ads.loader2.filter.FilterManager
import app.ads.nativeview.holder.AdEvent
import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import app.session.SessionStore
import app.ui.widget.AspectRatioLayout
import android.view.View
import android.view.ViewGroup
import com.jni.strings.NativeStringDecoder
import java.util.Locale

object AnalyticsClient {

    @JvmField
    val cachedKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 205)

    fun describeRequest(request: AdRequest?): String {
        // A null request still yields a decoder string rather than throwing, so callers can log it
        // directly.
        if (request == null) return NativeStringDecoder.decodeString(byteArrayOf(), 192)
        val sb = StringBuilder()
        sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 192))
        sb.append(request.getRequestId())
        sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 137))
        sb.append(request.getType())
        sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 60))
        sb.append(request.getState())
        sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 153))
        // The label is lower-cased with the default locale, so the output can vary with device
        // language.
        sb.append(request.getLabel().lowercase(Locale.getDefault()))
        sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 225))
        sb.append(request.getPosition())
        sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 123))
        sb.append(request.getMode())
        return sb.toString()
    }

    fun removeCustomViews(parent: ViewGroup) {
        val childCount = parent.childCount
        // Collected first so the children are not removed while iterating over them
        var toRemove: ArrayList<View>? = null
        // Only direct children are checked; AspectRatioLayouts nested deeper stay in place.
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            if (child is AspectRatioLayout) {
                // The list is allocated lazily, so a parent with no matching child costs no
                // allocation.
                if (toRemove == null) toRemove = ArrayList()
                toRemove.add(child)
            }
        }
        if (!toRemove.isNullOrEmpty()) {
            for (view in toRemove) {
                parent.removeView(view)
            }
        }
    }

    /**
     * Data moves both ways: label and mode go from the request into the task request, then the
     * task request's extras come back as request headers.
     */
    fun applyHeaders(request: AdRequest?, taskRequest: TaskRequest) {
        if (request == null) return
        // A null label becomes an empty string rather than null.
        taskRequest.setLabel(request.getLabel()?.lowercase(Locale.getDefault()) ?: "")
        taskRequest.setMode(request.getMode())
        val extras = taskRequest.getExtras()
        // With no extras, no headers are added, but the label and mode are already copied.
        if (extras != null) {
            for ((key, value) in extras) {
                request.putHeader(key, value)
            }
        }
    }

    fun isBlockedHost(host: String): Boolean {
        val entryTable = FilterManager.getInstance().getEntryTable()
        // Comparing to true turns a missing entry table (null) into false instead of throwing.
        return entryTable?.isKindTwo(host) == true
    }

    fun isAllowedHost(host: String): Boolean {
        val entryTable = FilterManager.getInstance().getEntryTable()
        return entryTable?.isKindFour(host) == true
    }

    fun dispatchAction(request: AdRequest, event: AdEvent) {
        // Every event is logged first, including those that fall through to the empty else branch.
        BlockLogger.log(SessionStore.DEFAULT, NativeStringDecoder.decodeString(byteArrayOf(), 251), NativeStringDecoder.decodeString(byteArrayOf(), 39) + event)
        when (event) {
            AdEvent.observerType0 -> request.handleObserverType0()
            AdEvent.observerType1 -> request.handleObserverType1()
            AdEvent.ChargeStore -> request.handleCharge()
            else -> {}
        }
    }

    fun describeCookie(request: AdRequest?, i: Int): String {
        // Only the failure type produces text; any other type, a null request or a missing error
        // gives an empty string.
        if (i != AdRequest.TYPE_FAILURE) return ""
        if (request == null) return ""
        val errorBean = request.getError() ?: return ""
        val sb = StringBuilder()
        sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 236))
        // Each error field is wrapped in its own prefix and suffix and skipped when null or empty,
        // so absent fields leave no empty markers. The extra field gets a prefix only, and the
        // closing fragment is appended even when every field is empty.
        if (!errorBean.errorName.isNullOrEmpty()) {
            sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 78))
            sb.append(errorBean.errorName)
            sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 166))
        }
        if (!errorBean.errorMessage.isNullOrEmpty()) {
            sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 221))
            sb.append(errorBean.errorMessage)
            sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 155))
        }
        if (!errorBean.errorSource.isNullOrEmpty()) {
            sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 62))
            sb.append(errorBean.errorSource)
            sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 128))
        }
        if (!errorBean.errorExtra.isNullOrEmpty()) {
            sb.append(StringDecoder.decodeAndDecrypt(byteArrayOf(), 74))
            sb.append(errorBean.errorExtra)
        }
        sb.append(NativeStringDecoder.decodeString(byteArrayOf(), 82))
        return sb.toString()
    }

    fun typeName(i: Int): String {
        val tag =
            if (i == AdRequest.TYPE_REQUEST) NativeStringDecoder.decodeString(byteArrayOf(), 57) else
            if (i == AdRequest.TYPE_FAILURE) StringDecoder.decodeAndDecrypt(byteArrayOf(), 119) else
            if (i == AdRequest.TYPE_RESPONSE) NativeStringDecoder.decodeString(byteArrayOf(), 20) else
            if (i == AdRequest.TYPE_IMPRESSION) NativeStringDecoder.decodeString(byteArrayOf(), 118) else
            if (i == AdRequest.TYPE_CLICK) StringDecoder.decodeAndDecrypt(byteArrayOf(), 60) else
            if (i == AdRequest.TYPE_CLOSE) StringDecoder.decodeAndDecrypt(byteArrayOf(), 101) else
            if (i == AdRequest.TYPE_REWARD) StringDecoder.decodeAndDecrypt(byteArrayOf(), 218) else
            if (i == AdRequest.TYPE_TIMEOUT) StringDecoder.decodeAndDecrypt(byteArrayOf(), 220) else ""
        // The numeric type is always kept in brackets after the tag, so a value matching none of
        // the constants still shows, as an empty tag followed by "[i]".
        return "$tag[$i]"
    }

    fun isTrustedHost(host: String): Boolean {
        val entryTable = FilterManager.getInstance().getEntryTable()
        // Same lookup as the other host checks, but it asks isKindThree; a null table gives false.
        return entryTable?.isKindThree(host) == true
    }
}
