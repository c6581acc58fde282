/*
 * Builds styled text for a privacy screen and publishes it through three LiveData fields. Each
 * loader wraps its text in a SpannableStringBuilder and puts clickable spans over keywords. The
 * agreement and description texts get the same two keywords and actions. loadAll fills all three
 * fields, and setting a LiveData value must happen on the main thread.
 */
package app.menu2

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import app.base.AppContext
import app.viewmodel2.BaseViewModel
import app.cache.monitor.AppManager
import app.crypt.strings.StringDecoder
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

class PrivacyViewModel : BaseViewModel() {
    val agreementText  = MutableLiveData<CharSequence>()
    val appInfoText = MutableLiveData<CharSequence>()
    val descriptionText = MutableLiveData<CharSequence>()

    /**
     * Only the first match of keyword gets a span, and the text is left as it is if the keyword is
     * missing. For example, a four-character keyword at index 10 gets a span over indices 10 to
     * 13.
     */
    private fun applyClickSpan(builder: SpannableStringBuilder, keyword: String, action: () -> Unit) {
        val start = builder.indexOf(keyword)
        if (start == -1) return
        builder.setSpan(ClearHighlightLinkSpan(action), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyPlainLinkSpan(builder: SpannableStringBuilder, keyword: String, action: () -> Unit) {
        val start = builder.indexOf(keyword)
        if (start == -1) return
        builder.setSpan(PlainLinkSpan(action), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun buildAgreementText(raw: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(raw)
        applyClickSpan(builder, NativeStringDecoder.decodeString(byteArrayOf(), 38), AcceptAgreementAction)
        applyClickSpan(builder, StringDecoder.decodeAndDecrypt(byteArrayOf(), 116), RefreshPolicyAction)
        return builder
    }

    fun loadAgreementText() {
        val raw = AppContext.getText(R.string.vt)
        agreementText.value = buildAgreementText(raw)
    }

    fun loadAppInfoText() {
        val prefix = StringDecoder.decodeAndDecrypt(byteArrayOf(), 47)
        // The span below covers the first match of the version text, which falls in the prefix if
        // the prefix already contains that text.
        val full = prefix + AppManager.getAppVersion()
        val builder = SpannableStringBuilder(full)
        applyPlainLinkSpan(builder, AppManager.getAppVersion().toString(), NoOpAction)
        appInfoText.value = builder
    }

    fun loadAll() {
        loadAppInfoText()
        loadDescriptionText()
        loadAgreementText()
    }

    /**
     * This reuses buildAgreementText, so the description gets the same keyword spans and actions
     * as the agreement.
     */
    fun loadDescriptionText() {
        val raw = AppContext.getText(R.string.s5n)
        descriptionText.value = buildAgreementText(raw)
    }

    // Intentionally empty.
    fun setup() {}
}
