/*
 * Resolves the Activity hosting a view container from the container's context, returning null when
 * none is found.
 */
package app.module.host

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup

class ViewActivityResolver(val container: ViewGroup) : HostActivityProvider {
    override fun getActivity(): Activity? = findActivity(container.context)

    // Only unwraps a single ContextWrapper level.
    fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> {
                val base = context.baseContext
                
                // For example, a ContextWrapper whose base is an Activity returns that Activity.
                if (base is Activity) base else null
            }
            else -> null
        }
    }
}
