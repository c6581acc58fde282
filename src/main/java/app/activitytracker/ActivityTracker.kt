/*
 * Keeps a process-wide record of the app's activities and of whether the app is in the foreground,
 * fed by Android callbacks once register has run. ActivityCallbacks updates the created and
 * resumed sets and the current activity on each lifecycle event, logs it through
 * SessionStore.debug, then forwards the event to every entry of lifecycleCallbacks.
 * ForegroundObserver, attached to the process lifecycle, flips the foreground LiveData on process
 * start and stop. Readers reach this shared state through getInstance, which returns one lazily
 * built instance.
 */
package app.activitytracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.crypt.strings.StringDecoder
import app.network.util.SessionStore
import com.jni.strings.NativeStringDecoder
import kotlin.jvm.JvmStatic

class ActivityTracker private constructor() {

    /**
     * Set on resume, and cleared on stop or destroy only when the activity in question is the one
     * held here.
     */
    private var currentActivity: Activity? = null
    private val lifecycleCallbacks: MutableList<Application.ActivityLifecycleCallbacks> = mutableListOf()
    /**
     * ArraySet keeps one entry per activity, so adding the same instance again changes nothing;
     * entries leave only on destroy.
     */
    private val createdActivities = ArraySet<Activity>()
    /**
     * Holds activities from resume until stop; pause does not remove them, so a paused but still
     * visible activity stays listed.
     */
    private val resumedActivities = ArraySet<Activity>()
    /**
     * Starts at false, so isForeground reports false until the process lifecycle first reaches
     * ON_START.
     */
    private val mutableForeground = MutableLiveData<Boolean>(false)
    private val foreground: LiveData<Boolean> = mutableForeground

    fun getForeground(): LiveData<Boolean>{
        return mutableForeground
    }

    fun getCurrentActivity(): Activity?{
        return currentActivity
    }

    /**
     * Builds a new list from the set, so callers can iterate it while activities are being created
     * or destroyed.
     */
    fun getCreatedActivityList(): List<Activity>{
        val list = mutableListOf<Activity>()
        createdActivities.forEach {
            list.add(it)
        }
        return list
    }

    fun getResumedActivityList(): List<Activity>{
        val list = mutableListOf<Activity>()
        resumedActivities.forEach {
            list.add(it)
        }
        return list
    }

    fun isForeground(): Boolean{
        // Comparing with true makes a null value count as background.
        return foreground.value==true
    }

    // Finishes every created activity except the given one
    fun finishOtherActivities(activity: Activity? = null){
        // With a null argument, every created activity is finished. finish only requests closing,
        // so entries leave the set later, as onActivityDestroyed runs.
        createdActivities.forEach{
            if(activity!=it){
                it.finish()
            }
        }
    }

    /**
     * Returns the same list that each callback event is forwarded to, not a copy.
     */
    fun getLifecycleCallbacks(): List<Application.ActivityLifecycleCallbacks>{
        return lifecycleCallbacks
    }

    inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 208),
                NativeStringDecoder.decodeString(byteArrayOf(), 79)+activity)
            // The activity is recorded before forwarding, so forwarded listeners already find it
            // in getCreatedActivityList.
            createdActivities.add(activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityCreated(activity,bundle)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 62),
                NativeStringDecoder.decodeString(byteArrayOf(), 212)+activity)
            if(currentActivity==activity){
                currentActivity=null
            }
            createdActivities.remove(activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityDestroyed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 86),
                NativeStringDecoder.decodeString(byteArrayOf(), 58)+activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 121),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 190)+activity)
            // The most recently resumed activity becomes current.
            currentActivity=activity
            resumedActivities.add(activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            SessionStore.debug(NativeStringDecoder.decodeString(byteArrayOf(), 85),
                NativeStringDecoder.decodeString(byteArrayOf(), 169)+activity)
            lifecycleCallbacks.forEach { i->
                i.onActivitySaveInstanceState(activity,bundle)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 219),
                NativeStringDecoder.decodeString(byteArrayOf(), 252)+activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityStarted(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            SessionStore.debug(NativeStringDecoder.decodeString(byteArrayOf(), 196),
                NativeStringDecoder.decodeString(byteArrayOf(), 179)+activity)
            // When going from A to B, B resumes before A stops; this check keeps B current when
            // A's stop arrives afterwards.
            if(currentActivity==activity){
                currentActivity=null
            }
            resumedActivities.remove(activity)
            lifecycleCallbacks.forEach { i->
                i.onActivityStopped(activity)
            }
        }

    }

    inner class ForegroundObserver : LifecycleObserver{
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            SessionStore.debug(NativeStringDecoder.decodeString(byteArrayOf(), 20),
                NativeStringDecoder.decodeString(byteArrayOf(), 60))
            // Reached when the whole process lifecycle stops, not when a single activity stops.
            mutableForeground.value=false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            SessionStore.debug(StringDecoder.decodeAndDecrypt(byteArrayOf(), 216),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 210))
            // Reached when the first activity of the process starts.
            mutableForeground.value=true
        }
    }

    /**
     * Each call adds another pair of listeners, so calling this twice makes every event be handled
     * twice.
     */
    fun register(application: Application){
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
    }

    companion object{
        @JvmStatic fun getInstance(): ActivityTracker = loadInstance()

        /**
         * lazy, in its default mode, builds the instance once under synchronization, so concurrent
         * first calls to getInstance share the same object.
         */
        private val instance : Lazy<ActivityTracker> = lazy {
            ActivityTracker()
        }

        private fun loadInstance() = instance.value


        /**
         * JvmField exposes LOG_TAG to Java as a static field; its value is computed when the
         * companion object is initialized.
         */
        @JvmField
        val LOG_TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 65)
    }
}
