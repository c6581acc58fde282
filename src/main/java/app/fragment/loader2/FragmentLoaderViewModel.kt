/*
 * Loads a Fragment for a tab key and passes it to a callback as a Result2 success or error. One
 * particular key is served directly by FeedNavigator.createFragment. Every other key is resolved
 * in a coroutine on the activity's lifecycleScope, where TabHelper maps the key to an SDK tab,
 * builds an observable and awaits its first item. The failure cases the code checks are turned
 * into Result2.error values.
 */
package app.fragment.loader2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.ads.api.Result2
import app.ads.api.ValueConsumer
import app.crypt.strings.StringDecoder
import app.feed.api.FeedNavigator
import app.tabs.fragment.loader.TabHelper
import com.jni.strings.NativeStringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

/**
 * Holds no state of its own, so each request runs independently of the others.
 */
class FragmentLoaderViewModel : ViewModel() {
    companion object {
        @JvmField
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 67)
    }

    fun requestFragment(
        activity: FragmentActivity,
        tabKey: String,
        callback: ValueConsumer<Result2<Fragment>>,
    ) {
        // For this key the callback runs before requestFragment returns.
        if (tabKey == NativeStringDecoder.decodeString(byteArrayOf(), 214)) {
            deliverFragment(activity, tabKey, callback)
        } else {
            // The coroutine is bound to the activity's lifecycle, so if that scope is cancelled
            // first, callback.accept is not reached.
            activity.lifecycleScope.launch {
                callback.accept(loadFragmentSuspend(activity, tabKey))
            }
        }
    }

    private fun deliverFragment(
        activity: FragmentActivity,
        tabKey: String,
        callback: ValueConsumer<Result2<Fragment>>,
    ) {
        val feedManager = FeedNavigator.getInstance()
        val fragment: Fragment? = feedManager.createFragment(0, StringDecoder.decodeAndDecrypt(byteArrayOf(), 169))
        // A null from the navigator becomes an error result and is not passed on as a fragment.
        if (fragment != null) {
            callback.accept(Result2.success(fragment))
        } else {
            callback.accept(Result2.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 36)))
        }
    }

    private suspend fun loadFragmentSuspend(activity: FragmentActivity, tabKey: String): Result2<Fragment> {
        val tabHelper = TabHelper
        // A missing SDK tab returns an error early from the labelled run block. Otherwise the
        // value of the try/catch becomes the block's result.
        val result: Result2<Fragment>? = run {
            val sdkTab = tabHelper.getSdkTab(tabKey)
            if (sdkTab == null) {
                return@run Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 144))
            }
            val observable = tabHelper.createObservable(activity, sdkTab)
            try {
                // awaitFirstOrNull gives null when the observable completes without emitting, and
                // only its first emission is used.
                val fragment = observable.awaitFirstOrNull() as Fragment?
                if (fragment != null) {
                    Result2.success(fragment)
                } else {
                    Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 24))
                }
            } catch (e: Throwable) {
                // Any Throwable from creating or awaiting the fragment is printed and turned into
                // an error result.
                e.printStackTrace()
                Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 157))
            }
        }

        // The result is declared nullable, so the elvis operator supplies an error result if the
        // block yields null.
        return result ?: Result2.error(message = StringDecoder.decodeAndDecrypt(byteArrayOf(), 61))
    }
}
