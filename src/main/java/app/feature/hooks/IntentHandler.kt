/*
 * Declares a contract for handling intents and deep links that returns an integer result, along
 * with a target activity class and an availability check. The default handler returns null for the
 * activity, and both handling methods log a trace and return -1. Inherited availability reports
 * true to the callback, while isAvailable returns false.
 */
package app.feature.hooks

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

interface IntentHandler {
    fun handleIntent(context: Context, intent: Intent?): Int
    fun handleDeepLink(context: Context, intent: Intent?): Int
    fun getTargetActivity(): Class<*>?
    fun requestAvailability(context: Context, callback: ValueConsumer<Boolean>) {
        callback.accept(true)
    }
    fun isAvailable(): Boolean = false

    open class DefaultIntentHandler : IntentHandler {

        override fun getTargetActivity(): Class<Activity>? {
            return null
        }

        override fun handleIntent(context: Context, intent: Intent?): Int {
            Log2.trace(StringDecoder.decodeAndDecrypt(byteArrayOf(), 197))
            return -1
        }

        override fun handleDeepLink(context: Context, intent: Intent?): Int {
            Log2.trace(NativeStringDecoder.decodeString(byteArrayOf(), 203))
            return -1
        }
    }
}
