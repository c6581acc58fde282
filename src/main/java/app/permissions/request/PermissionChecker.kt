/*
 * with(activity) creates a checker, and chained permission() calls collect names. request()
 * registers a one-time launcher in the activity's result registry, launches it with every
 * collected name, and splits the answer into granted and denied lists for the callback. isGranted
 * checks one permission without asking the user.
 */
package app.permissions.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Runtime permissions: checks them, and asks the user through the activity's result registry. */
class PermissionChecker private constructor(private val activity: FragmentActivity) {
    private val permissions = ArrayList<String>()

    /**
     * Names are appended in order, and duplicates are kept.
     */
    fun permission(permission: String) = apply { permissions += permission }

    fun request(callback: AdRequest) {
        // The variable is declared before register so the result lambda can unregister it. A
        // registry entry made without a lifecycle owner stays until it is unregistered by hand.
        // The identity hash gives each checker its own key.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#" + System.identityHashCode(this), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = result.filterValues { it }.keys.toList()
            val denied = result.filterValues { !it }.keys.toList()
            // allGranted is true only when nothing was denied. For example, {CAMERA=true,
            // RECORD_AUDIO=false} gives onGranted([CAMERA], false) and then
            // onDenied([RECORD_AUDIO], ...). When every permission is denied, onGranted is not
            // called.
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // permanently is true only when none of the denied permissions would show a
                // rationale, which after a denial usually means the user chose not to be asked
                // again.
                callback.onDenied(denied, denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun with(activity: FragmentActivity) = PermissionChecker(activity)
    }
}
