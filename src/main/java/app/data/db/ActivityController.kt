package app.data.db

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.bmi.data.StepPlan

interface ActivityController {
    fun checkBound(): Boolean
    fun getEvents(): MutableLiveData<StepPlan>
    fun getCounter(): MutableLiveData<Int>
    fun bindActivity(activity: FragmentActivity)
    fun setVisible(visible: Boolean)
    fun clearState()
}
