package app.consent.flow

import androidx.fragment.app.FragmentActivity

/** The user's purchase state; no purchase is ever completed here (payments answer unpaid), so it reports none. */
object BillingState {
    fun refresh(activity: FragmentActivity, force: Boolean, callback: (Boolean) -> Unit) = callback(false)
}
