/*
 * Tracks activities and app visibility in one process-wide singleton. Activity callbacks keep the
 * resumed and created sets plus the current activity, while the process lifecycle drives
 * foregroundState. register must run before any of this updates.
 */
package app.ui.fragment2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    
    /**
     * Set on each resume. Cleared on stop or destroy only if the stopping activity is still the
     * one stored.
     */
    @JvmField
    var currentActivity: Activity? = null
    
    /**
     * Holds activities that are resumed and not yet paused
     */
    @JvmField
    val resumedActivities = LinkedHashSet<Activity>()

    /**
     * Holds activities that are created and not yet destroyed
     */
    @JvmField
    val createdActivities = LinkedHashSet<Activity>()
    
    @JvmField
    val foregroundState = MutableLiveData(false)

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }
    
    /**
     * The check keeps an older activity from wiping a newer one. Going from A to B, B resumes
     * before A stops, so A's stop leaves B current.
     */
    fun clearCurrentActivity(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
    
    override fun onActivityResumed(activity: Activity) {
        setCurrentActivity(activity)
        resumedActivities.add(activity)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) 
    {
        createdActivities.add(activity)
    }


    override fun onActivityPaused(activity: Activity) {
        resumedActivities.remove(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        clearCurrentActivity(activity)
        createdActivities.remove(activity)
    }
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    
    override fun onActivityStopped(activity: Activity) {
        clearCurrentActivity(activity)
    }
    
    override fun onActivityStarted(activity: Activity) {}

    
    /**
     * ProcessLifecycleOwner reports stop only after every activity has stopped, so this marks the
     * whole app as background, not a single screen.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foregroundState.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        foregroundState.value = true
    }
}
