package app.storage.kv

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Resolves a colour resource for the context's theme. */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun findColor(fragment: Fragment, @ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)
}
