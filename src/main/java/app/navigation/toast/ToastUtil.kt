/*
 * Shows short toasts from fragments or contexts, using the nearest AppCompatActivity found by
 * unwrapping the context chain and falling back to the application context when none is found. The
 * fragment variants show nothing while the fragment has no activity.
 */
package app.navigation.toast

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder

fun Fragment.showFragmentToast(text: CharSequence) {
    val activity = activity ?: return
    // The search starts at the activity itself, so an AppCompatActivity host is used directly, and
    // other hosts are unwrapped through their base context.
    Toast.makeText(
        activity.findActivity(activity) ?: activity.applicationContext,
        text,
        Toast.LENGTH_SHORT
    ).show()
}

fun Context.showContextToast(text: CharSequence) =
    Toast.makeText(findActivity() ?: applicationContext, text, Toast.LENGTH_SHORT).show()

fun Fragment.showFragmentToastRes(@StringRes res: Int) {
    val activity = activity ?: return
    Toast.makeText(
        activity.findActivity(activity) ?: activity.applicationContext,
        res,
        Toast.LENGTH_SHORT
    ).show()
}

fun Context.showContextToastRes(@StringRes res: Int) =
    Toast.makeText(findActivity() ?: applicationContext, res, Toast.LENGTH_SHORT).show()


// Unwraps the context chain (starting at startContext if given) until an AppCompatActivity is found.
tailrec fun Context.findActivity(startContext: Context? = null): AppCompatActivity? =
    when (val context = startContext ?: this) {
        is AppCompatActivity -> context
        is Application, is Service -> null
        is ContextWrapper -> context.baseContext?.findActivity()
        else -> {
            // A context that is not a wrapper, an Application or a Service ends the search with a
            // null result and a trace log that includes its class name.
            Log2.trace(NativeStringDecoder.decodeString(byteArrayOf(), 109) + context.javaClass.simpleName)
            null
        }
    }
