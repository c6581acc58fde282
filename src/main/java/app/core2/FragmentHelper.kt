/*
 * Builds fragments by name through AppCore and places them into a container view. A failure is
 * logged and becomes null.
 */
package app.core2

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppCore
import app.crypt.strings.StringDecoder
import app.ui.fragment2.FragmentNavigator

fun createFragment(context: Context, name: String): Fragment? {
    return try {
        var result: Fragment? = null
        // result is read as soon as load returns. It is filled only if the callback runs before
        // then; otherwise the function returns null.
        AppCore.request(name).load(context) { result = it.fragment }
        result
    } catch (e: Exception) {
        val msg = StringDecoder.decodeAndDecrypt(byteArrayOf(), 62) + e.message
        Logger.logError(msg)
        null
    }
}

fun replaceFragment(fragmentManager: FragmentManager, viewId: Int, fragment: Fragment?) {
    // A fragment already in the container wins over the one passed in, and nothing happens if both
    // are null.
    val target = fragmentManager.findFragmentById(viewId) ?: fragment
    target?.let {
        FragmentNavigator.showFragment(fragmentManager, it, viewId)
    }
}

fun getApplication(): Application = AppHolder.application
