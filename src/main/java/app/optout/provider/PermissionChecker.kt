package app.optout.provider

import android.content.Context

/** Where the user's opt-out of personalised content is kept and asked. */
interface PermissionChecker {
    fun isGrantedOrRequested(context: Context, optIn: Boolean): Boolean

    fun isGranted(context: Context): Boolean
}
