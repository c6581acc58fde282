/*
 * Turns an activity result code into a consent outcome. A Activity.RESULT_OK code reports true to
 * the callback at once. Any other code is handed to PermissionHelper.check with the same activity
 * and callback.
 */
package app.consent.flow

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.api.AdError2

class ActivityResultHandler(private val callback: AdError2<Boolean>, private val activity: FragmentActivity) :
    (Int?) -> Unit {

    override fun invoke(resultCode: Int?) {
        handleResult(resultCode)
    }

    fun handleResult(resultCode: Int?) {
        // A null code counts as not OK and also goes to the permission check.
        if (resultCode == null || resultCode != Activity.RESULT_OK) {
            PermissionHelper.check(activity, callback)
        } else {
            callback.accept(true)
        }
    }
}
