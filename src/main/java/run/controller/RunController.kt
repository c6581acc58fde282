/*
 * Contract for a run component that reports readiness, exposes state and step counts as live data,
 * and binds to an activity.
 */
package run.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bmi.data.StepPlan as StepData

interface RunController {

    fun isReady(): Boolean

    fun getStateLiveData(): MutableLiveData<StepData>

    fun getStepLiveData(): MutableLiveData<Int>

    fun bindActivity(activity: FragmentActivity)

    fun reset()

    fun setVisible(visible: Boolean)

}
