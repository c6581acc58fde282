/*
 * Sends analytics events through EventBridge. Most report methods pass a single decoded message to
 * showMessage. The parameterised ones build an ArrayMap from decoded keys to values and call
 * sendEvent. reportCustomEvent, reportKeyedEvent and reportTaggedEvent first go through canReport,
 * which reads and increments the DailyCounter entry for the event name, so each of those events is
 * sent at most MAX_COUNT times per day. The ad reports and reportUserId skip that check.
 */
package app.analytics

import android.content.Context

import androidx.collection.ArrayMap

import app.base.AppContext
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.logging4.info

import com.jni.strings.NativeStringDecoder

object EventTracker {

    @JvmField
    val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 172)

    private val context: Context
        get() = AppContext.application

    /**
     * Events of this form carry no parameters and are not limited by canReport, so every call
     * reaches EventBridge.
     */
    fun reportInstall() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 192))
    }

    fun reportUpdate() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 24))
    }

    fun reportRetention() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 96))
    }

    fun reportPurchase() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 107))
    }

    fun reportCustomEvent(key: String, value: String) {
        val eventName = NativeStringDecoder.decodeString(byteArrayOf(), 239)
        // The event name doubles as the DailyCounter id, so the daily limit is shared by every
        // call with this name, whatever key and value are passed.
        if (!canReport(eventName)) {
            return
        }
        val params: MutableMap<String, String> = ArrayMap()
        params[StringDecoder.decodeAndDecrypt(byteArrayOf(), 26)] = key
        params[NativeStringDecoder.decodeString(byteArrayOf(), 51)] = value
        // Sent only after canReport has already counted this call.
        EventBridge.sendEvent(eventName, params)
    }

    fun reportLogin() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 35))
    }

    fun reportLogout() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 244))
    }

    fun reportRegister() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 203))
    }

    fun reportShare() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 19))
    }

    fun reportKeyedEvent(key: String, value: String) {
        val eventName = NativeStringDecoder.decodeString(byteArrayOf(), 131)
        if (!canReport(eventName)) {
            return
        }
        val params: MutableMap<String, String> = ArrayMap()
        params[NativeStringDecoder.decodeString(byteArrayOf(), 123)] = key
        params[StringDecoder.decodeAndDecrypt(byteArrayOf(), 52)] = value
        EventBridge.sendEvent(eventName, params)
    }

    fun reportTaggedEvent(tag: String, label: String) {
        val eventName = StringDecoder.decodeAndDecrypt(byteArrayOf(), 210)
        if (!canReport(eventName)) {
            return
        }
        val params: MutableMap<String, String> = ArrayMap()
        params[NativeStringDecoder.decodeString(byteArrayOf(), 35)] = tag
        params[NativeStringDecoder.decodeString(byteArrayOf(), 208)] = label
        EventBridge.sendEvent(eventName, params)
    }

    fun reportAdClick() {
        val params: MutableMap<String, String> = ArrayMap()
        // The key and value here are both decoded constants, so the ad reports send fixed
        // parameters and bypass the daily limit.
        params[NativeStringDecoder.decodeString(byteArrayOf(), 46)] = NativeStringDecoder.decodeString(byteArrayOf(), 51)
        EventBridge.sendEvent(NativeStringDecoder.decodeString(byteArrayOf(), 66), params)
    }

    fun reportAdImpression() {
        val params: MutableMap<String, String> = ArrayMap()
        params[StringDecoder.decodeAndDecrypt(byteArrayOf(), 70)] = NativeStringDecoder.decodeString(byteArrayOf(), 30)
        EventBridge.sendEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(), 197), params)
    }

    fun reportAdReward() {
        val params: MutableMap<String, String> = ArrayMap()
        params[StringDecoder.decodeAndDecrypt(byteArrayOf(), 80)] = NativeStringDecoder.decodeString(byteArrayOf(), 195)
        EventBridge.sendEvent(NativeStringDecoder.decodeString(byteArrayOf(), 165), params)
    }

    fun reportLevelUp() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 242))
    }

    fun reportTutorialDone() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 196))
    }

    fun reportError() {
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 171))
    }

    /**
     * Sends the id without a canReport check, so it is not capped per day.
     */
    fun reportUserId(userId: String) {
        val params = ArrayMap<String, String>()
        params[StringDecoder.decodeAndDecrypt(byteArrayOf(), 32)] = userId
        EventBridge.sendEvent(NativeStringDecoder.decodeString(byteArrayOf(), 131), params)
        params.clear()
    }

    fun reportSessionEnd() {
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 87))
    }

    // Lets an event through only while today's count for it is below the daily limit.
    fun canReport(key: String): Boolean {
        // Example with MAX_COUNT 10: stored counts 0 through 9 pass and are saved as 1 through 10;
        // the next call reads 10 and returns false without writing.
        var count = DailyCounter.readCount(key)
        // Logs the key and the count read before the limit check, so a rejected call is logged
        // too.
        info(NativeStringDecoder.decodeString(byteArrayOf(), 160), NativeStringDecoder.decodeString(byteArrayOf(), 190) + key + NativeStringDecoder.decodeString(byteArrayOf(), 242) + count)
        if (!DailyCounter.isUnderLimit(count)) {
            return false
        }
        // The count is incremented and saved before the caller sends, so a passing call uses one
        // slot of today's quota even if the send that follows throws.
        count += 1
        DailyCounter.saveCount(key, count)
        return true
    }
}
