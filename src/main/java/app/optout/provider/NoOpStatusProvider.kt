package app.optout.provider

import android.content.Context

class NoOpStatusProvider : PermissionChecker {

    override fun isGrantedOrRequested(context: Context, optIn: Boolean): Boolean = false

    override fun isGranted(context: Context): Boolean = false
}
