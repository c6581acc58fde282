package app.permissions.request

/** The answer to a runtime permission request made through [PermissionChecker]. */
interface AdRequest {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, permanently: Boolean)
}
