/*
 * Top-level helpers for wiring click listeners, hiding views, showing toasts, rounding numbers and
 * starting loads through AppCore.request. Each loader passes load a callback that receives the
 * FragmentRequest. The callbacks either log its priority or store its fragment in a Ref that the
 * caller reads back.
 */
@file:JvmName("FragmentHelpersKt")

package app.fragment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.AppCore
import app.crypt.strings.codec.impl.StringDecoder
import app.core2.getApplication
import app.core2.Logger
import com.jni.strings.NativeStringDecoder
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

@SuppressLint("CheckResult")
fun setOnViewClick(view: View, action: (View) -> Unit) {
    view.setOnClickListener { action(view) }
}

/**
 * The extension compiles to the same static signature as the top-level setOnViewClick, so a
 * distinct JvmName is needed to avoid a clash.
 */
@JvmName("setOnViewClickExt")
fun View.setOnViewClick(listener: (View) -> Unit) = setOnViewClick(this, listener)

fun hideView(view: View) {
    // GONE also drops the view from layout, unlike INVISIBLE.
    view.visibility = View.GONE
}

fun showToast(message: String) {
    Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show()
}

/**
 * BigDecimal.valueOf goes through the double's decimal string, so 2.345.roundDecimal(2) gives 2.35
 * under HALF_UP.
 */
fun Double.roundDecimal(scale: Int): Double {
    return BigDecimal.valueOf(this).setScale(scale, RoundingMode.HALF_UP).toDouble()
}

fun startActivity(context: Context, request: String) {
    AppCore.request(request).load(context) { fragment ->
        Logger.logWarning(StringDecoder.decodeAndDecrypt(byteArrayOf(), 229) + fragment.getPriority());
    }
}

fun loadFragmentAndLog(context: Context, request: String) {
    val fragmentRequest = AppCore.request(StringDecoder.decodeAndDecrypt(byteArrayOf(), 60))
    // The caller's value travels as a string extra on a fixed request, not as the route itself.
    fragmentRequest.putString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 37), request)
    fragmentRequest.load(
        context
    ) { fragment ->
        Logger.logWarning(
            NativeStringDecoder.decodeString(byteArrayOf(), 187) + fragment.getPriority()
        )
    }
}

fun loadFragment(context: Context, request: String): Fragment? {
    return try {
        val result = Ref.ObjectRef<Fragment?>()

        AppCore.request(request)
            .load(context) { fragment ->
                // Store fragment from callback
                result.element = fragment.getFragment()
            }

        // Holds only what the callback set before load returned, otherwise null.
        result.element
    } catch (e: Exception) {
        Logger.logEvent(
            NativeStringDecoder.decodeString(byteArrayOf(), 31),
            NativeStringDecoder.decodeString(byteArrayOf(), 202) + e.message
        )
        null
    }
}
