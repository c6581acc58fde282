/*
 * Shows a full-screen loading screen that loads an ad for a url and reports the outcome to a
 * caller's callback. A caller goes through startActivity, which parks the callback in the shared
 * pendingCallbacks map under the url and launches the screen with LaunchArgs as an extra.
 * parseExtras reads those args, and loadContent takes the callback out of the map before asking
 * AdController to load. Most load results go straight to the callback, but CLOSED and
 * LINK_NOT_SUPPORTED are held and delivered from onDestroy. onNewIntent and onResume end the
 * current load when the screen is reused or returned to.
 */
package com.talrevo

import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.ui.host.activity.AnimationState
import app.ads.activity.BaseViewModel
import app.ads.api.ValueConsumer
import app.ui.base.binding.BaseBindingActivity
import app.core.lib.databinding.ActivityLoadingBinding
import app.asset.crypto.AdLog
import app.network.util.WindowHelper
import app.tools.text.codec.core.StringDecoder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.widget.FullNativeRender
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

import kotlinx.android.parcel.Parcelize

class LoadingActivity :
    BaseBindingActivity<ActivityLoadingBinding, BaseViewModel>() {
    /**
     * Travels in the intent as a Parcelable. loaded is set to true once an ad is shown, and a
     * nonzero flags value is used as the window background color in bindData.
     */
    @Parcelize
    data class LaunchArgs(
        var url: String,
        var forceReload: Boolean = true,
        var loaded: Boolean = false,
        var referrer: String? = null,
        var source: String? = null,
        var flags: Int = 0,
    ) : Parcelable

    /**
     * Null until parseExtras runs, and also null when the extra is missing or of another type.
     */
    private var args: LaunchArgs? = null
    /**
     * Holds a CLOSED or LINK_NOT_SUPPORTED result so that onDestroy can report it instead of its
     * fallback result.
     */
    private var result: TaggedValue<TaskRequest>? =
        null
    /**
     * Cleared before it is fed in onDestroy and onNewIntent, so neither of those two paths reports
     * it a second time.
     */
    private var callback: ValueConsumer<TaggedValue<TaskRequest>>? =
        null
    /**
     * Set by the first onResume, which lets later resumes be recognised as returns to the screen.
     */
    private var resumed = false

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(BaseViewModel::class.java)

    override fun getLayoutId() = R.layout.cfh

    /**
     * With no args, flags is 0 and forceReload does not count as false, so the background is
     * unchanged and the loading view stays visible.
     */
    override fun bindData() {
        WindowHelper.setImmersiveMode(window)
        actionBar?.hide()
        supportActionBar?.hide()
        val flags = args?.flags ?: 0
        // For example, flags 0xFF000000 gives an opaque black background.
        if (flags != 0) window?.setBackgroundDrawable(ColorDrawable(flags))
        if (args?.forceReload == false) {
            binding.loadingView.isVisible = false
        }
    }

    override fun parseExtras(extras: Bundle?) {
        // The as? cast turns a missing or differently typed extra into null, which loadContent
        // treats as bad input.
        args = intent.getParcelableExtra<Parcelable>(
            StringDecoder.decode(byteArrayOf(), 205)
        ) as? LaunchArgs
        loadContent()
    }

    override fun setupListeners() {
    }

    private fun loadContent() {
        val arg = args
        val url = arg?.url
        // The screen ends here with no report, because callback is still null and onDestroy has
        // nothing to feed.
        if (arg == null || url.isNullOrEmpty()) {
            AdLog.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 144),
                NativeStringDecoder.decodeString(byteArrayOf(), 147) + arg +
                    StringDecoder.decode(byteArrayOf(), 192) + url +
                    StringDecoder.decode(byteArrayOf(), 1)
            )
            finish()
            return
        }
        // A missing entry also ends the screen, and so does one that was registered with a null
        // callback.
        callback = pendingCallbacks[url]
        val cb = callback
        if (cb == null) {
            AdLog.logDebug(
                NativeStringDecoder.decodeString(byteArrayOf(), 126),
                StringDecoder.decode(byteArrayOf(), 176)
            )
            finish()
            return
        }
        // Removing the entry lets a later startActivity call for the same url register a new
        // callback.
        pendingCallbacks.remove(url)

        val adController = AdController.getInstance()

        adController.createAndLoad(
            url,
            AnimationState(binding.adContainer),
            this,
            { ad ->
                ad.target = FullNativeRender()
                val adReferrer = arg.referrer
                val adSource = arg.source

                AdLog.logDebug(
                    StringDecoder.decode(byteArrayOf(), 216),
                    StringDecoder.decode(byteArrayOf(), 24) + adReferrer +
                        StringDecoder.decode(byteArrayOf(), 41) + adSource
                )
                // The pair is added only when both values are nonempty, with the referrer as the
                // key and the source as the value.
                if (!adReferrer.isNullOrEmpty() && !adSource.isNullOrEmpty()) {
                    ad.putExtra(adReferrer, adSource)
                }
            },
            { result ->
                AdLog.logDebug(
                    NativeStringDecoder.decodeString(byteArrayOf(), 238),
                    StringDecoder.decode(byteArrayOf(), 134) + result
                )
                // Results that arrive once the screen is finishing or destroyed are dropped here.
                if (!isFinishing && !isDestroyed) {
                    when (result.source) {
                        AdLoadResult.SHOWN -> {
                            // Marking loaded stops onResume from finishing the screen and selects
                            // the loaded message in the fallback reports.
                            binding.loadingView.isVisible = false
                            arg.loaded = true
                        }
                        AdLoadResult.LINK_NOT_SUPPORTED,
                        AdLoadResult.CLOSED -> {
                            // Kept for onDestroy, which reports it to the waiting callback
                            this.result = result
                            finish()
                            return@createAndLoad
                        }
                        else -> {
                        }
                    }
                    // Reached for SHOWN and for every result other than CLOSED and
                    // LINK_NOT_SUPPORTED. Because callback stays set, onDestroy reports to it once
                    // more later.
                    callback?.accept(result)
                }
            }
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        val cb = callback
        callback = null
        // When no result is held, a LINK_NOT_SUPPORTED result is built for the url, or for an
        // empty url when args is null. Its message depends on whether an ad was shown.
        cb?.accept(
            result
                ?: TaggedValue(
                    TaskRequest(args?.url ?: ""),
                    AdLoadResult.LINK_NOT_SUPPORTED,
                    if (args?.loaded == true) NativeStringDecoder.decodeString(byteArrayOf(), 86)
                    else NativeStringDecoder.decodeString(byteArrayOf(), 106)
                )
        )
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The screen turns to the new intent's link: the callback it served hears its end, as in onDestroy
        val cb = callback
        callback = null
        cb?.accept(
            TaggedValue(
                TaskRequest(args?.url ?: ""),
                AdLoadResult.LINK_NOT_SUPPORTED,
                if (args?.loaded == true) NativeStringDecoder.decodeString(byteArrayOf(), 86)
                else NativeStringDecoder.decodeString(byteArrayOf(), 106)
            )
        )
        // setIntent must come before parseExtras, because parseExtras reads the activity's intent
        // rather than the new parameter.
        setIntent(intent)
        // Resetting resumed makes the next onResume count as the first one for the new link.
        resumed = false
        parseExtras(null)
    }

    public override fun onResume() {
        super.onResume()
        // A later resume, such as coming back from the ad, finishes the screen unless an ad was
        // shown.
        if (args?.loaded != true && resumed) {
            finish()
        }
        resumed = true
    }

    companion object {
        // Callbacks waiting for their loading screen, keyed by url
        private var pendingCallbacks = hashMapOf<String, ValueConsumer<TaggedValue<TaskRequest>>?>()

        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 191)

        private val extraKey = NativeStringDecoder.decodeString(byteArrayOf(), 121)

        fun startActivity(
            context: Context,
            args: LaunchArgs,
            callback: ValueConsumer<TaggedValue<TaskRequest>>?
        ) {
            // If this url is already waiting, the new callback is rejected at once with an
            // empty-url LINK_NOT_SUPPORTED result, and no screen is started.
            if (pendingCallbacks[args.url] != null) {
                callback?.accept(
                    TaggedValue(
                        TaskRequest(""),
                        AdLoadResult.LINK_NOT_SUPPORTED,
                        NativeStringDecoder.decodeString(byteArrayOf(), 215)
                    )
                )
                return
            }
            pendingCallbacks[args.url] = callback
            val intent = Intent(context, LoadingActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 205), args)
            // A context that is not an Activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
