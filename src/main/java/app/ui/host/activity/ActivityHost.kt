/*
 * Anchors a host to one Activity, exposing its content view as the parent and matching only the
 * tag last passed to setBoundTag.
 */
package app.ui.host.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.descriptor.table.PluginSpec

/**
 * PluginSpec anchored to an Activity's content view.
 */
class ActivityHost(private val activity: Activity) : PluginSpec {

    /**
     * Null until setBoundTag runs, so matches returns false before then.
     */
    private var boundTag: Any? = null

    override fun matches(tag: Any): Boolean = boundTag == tag

    override fun getActivity(): Activity = activity

    override fun getParent(): ViewGroup? = activity.findViewById<View>(android.R.id.content)
        as? ViewGroup

    override fun setBoundTag(o: Any) { boundTag = o }

    // Nothing to release.
    override fun close() = Unit
}
