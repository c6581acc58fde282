/*
 * Implements AdHost2 by delegating to a PluginSpec holder, which supplies the activity and the
 * parent ViewGroup, and places one view into that parent. Context, activity and parent all come
 * from the holder, so setHolder must come before addView; without a holder addView throws. release
 * clears the parent's custom views, closes the holder and drops it, after which lookups return
 * null until a new holder is set.
 */
package app.ads.nativeview.holder

import ad.banner.view.AdHost2
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.loader2.channel.PluginSpec
import app.crypt.strings.StringDecoder
import app.lifecycle5.ActivityResolver
import app.logging4.BlockLogger
import app.request.util.RequestHelper
import app.session.SessionStore
import com.jni.strings.NativeStringDecoder

class OverlayHost : AdHost2 {
    private var holder: PluginSpec? = null
    private var hostView: View? = null

     /**
      * Returns null when no context can be resolved through the holder.
      */
     fun getLifecycleOwner(): LifecycleOwner? {
        val context = getContext() ?: return null
        return ActivityResolver.findLifecycleOwner(context)
    }

     /**
      * The holder's activity wins; otherwise the activity is resolved from the parent's context,
      * and because getParent also goes through the holder, the result is null without one.
      */
     override fun getActivity(): Activity? {
        val pluginSpec = getHolder()
        val activity = pluginSpec?.getActivity()
        if (activity != null) {
            return activity
        }
        val viewGroup = getParent()
        return if (viewGroup != null) ActivityResolver.findActivity(viewGroup.context) else null
    }

    fun getContext(): Context? {
        val pluginSpec = getHolder()
        val activity = pluginSpec?.getActivity()
        if (activity != null) {
            return activity
        }
        val pluginSpec2 = getHolder()
        val viewGroup = pluginSpec2?.getParent()
        if (viewGroup != null) {
            return viewGroup.context
        }
        return null
    }

     override fun getParent(): ViewGroup? {
        val pluginSpec = getHolder()
        return pluginSpec?.getParent()
    }

     /**
      * A null view or a missing parent throws, with the tag in the message; otherwise the parent
      * is cleared and the view becomes its new child.
      */
     override fun addView(view: View?, tag: String?) {
        if (view!=null) {
            val adView = getParent()
            if (adView != null) {
                if (tag == NativeStringDecoder.decodeString(byteArrayOf(), 233)) {
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so for this tag the parent fills
                    // its own container in both directions.
                    adView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                }
                RequestHelper.removeCustomViews(adView)
                val parent = view.parent
                // A View that still has a parent cannot be added to another ViewGroup, so it is
                // detached first.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                hostView = view
                adView.addView(view)
            } else {
                throw Exception(NativeStringDecoder.decodeString(byteArrayOf(), 87) + tag + "]")
            }
        } else {
            throw Exception(NativeStringDecoder.decodeString(byteArrayOf(), 24) + tag + "]")
        }
    }

    fun release() {
        BlockLogger.log(
            SessionStore.TAG,
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 93),
            NativeStringDecoder.decodeString(byteArrayOf(), 29)
        )
        // This runs before holder is set to null, because getParent resolves the parent through
        // the holder.
        val viewGroup = getParent()
        if (viewGroup != null) {
            RequestHelper.removeCustomViews(viewGroup)
        }
        this.holder?.close()
        this.holder = null
    }

    fun getHolder(): PluginSpec? {
        return this.holder
    }

     fun setHolder(holder: PluginSpec) {
        this.holder = holder
    }
    companion object {
        @JvmField
        val TAG = StringDecoder.decodeAndDecrypt(byteArrayOf(), 43)
    }
}
