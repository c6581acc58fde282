/*
 * Contract for a controller bound to a FragmentActivity, with a readiness flag, mutable LiveData
 * of StepPlan and Int, and visibility and reset calls.
 */
package app.data.db

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bmi.data.StepPlan

interface ActivityController {
    val isReady: Boolean
    val events: MutableLiveData<StepPlan>
    val counter: MutableLiveData<Int>
    fun bindActivity(activity: FragmentActivity)
    fun setVisible(visible: Boolean)
    fun clearState()
}
