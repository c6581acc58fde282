/*
 * Resolves a Context to the Activity behind it by walking ContextWrapper base contexts, then casts
 * that Activity to a LifecycleOwner; findLifecycleOwner returns null whenever findActivity does.
 */
package app.lifecycle5

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

object ActivityResolver {
    // Unwraps ContextWrapper chains until an Activity is found; Application and Service contexts yield null.
    fun findActivity(context: Context): Activity? {
        var ctx: Context? = context
        while (ctx != null) {
            // Stopping at Application or Service means those contexts, and wrappers around them,
            // yield null.
            if (ctx is Application || ctx is Service) break
            if (ctx is Activity) return ctx
            // A context that is neither an Activity nor a ContextWrapper becomes null here and
            // ends the loop.
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return ctx as? Activity
    }

    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        var activity = findActivity( context)

        return activity as? LifecycleOwner
    }
}
