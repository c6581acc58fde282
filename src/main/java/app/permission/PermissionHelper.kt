/*
 * Checks a list of permissions against those the given context has been granted.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionHelper {
    fun findFirstMissingPermission(context: Context, permissions: Array<String>): String {
        val missingPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // Returns the first ungranted permission in array order, or an empty string when none is
        // missing.
        return missingPermissions.firstOrNull() ?: ""
    }
}
