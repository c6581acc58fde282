package app.ui.host.activity

import android.app.Activity
import android.view.ViewGroup

/** Creates a host anchored to an Activity's content view. */
fun createActivityHost(activity: Activity): ActivityHost = ActivityHost(activity)
/** Creates a host anchored to an arbitrary ViewGroup. */
fun createViewGroupHost(group: ViewGroup): AnimationState = AnimationState(group)
