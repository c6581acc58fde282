/*
 * Extension function that returns the FragmentManager that fits the kind of lifecycle owner it is
 * called on.
 */
package app.ui.channel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.jni.strings.NativeStringDecoder

fun LifecycleOwner.getFragmentManager(): FragmentManager = when (this) {
    is FragmentActivity -> supportFragmentManager
    is Fragment -> childFragmentManager
    else -> throw IllegalArgumentException(NativeStringDecoder.decodeString(byteArrayOf(), 19))
}
