package com.oj.launcher

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.app.Activity
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.activity.AdActivity
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.text.crypt.strings.decode.StringDecoder
import app.databinding.layout5.ProgressLayoutBinding
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.logging4.BlockLogger
import app.network.util.SessionStore
import app.network.util.WindowHelper
import app.ui.base.binding.BaseBindingActivity
import app.ui.host.activity.AnimationState
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder
import com.qq.e.base.IOutApp
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : BaseBindingActivity<ProgressLayoutBinding, AdActivity>(), IOutApp {

    @Parcelize
    data class LaunchParams(
        var url: String,
        var dismissible: Boolean = true,
        var keepAlive: Boolean = false,
        var referrer: String? = null,
        var fallbackUrl: String? = null,
        var backgroundColor: Int = 0
    ) : Parcelable

    // region Launch Parameters
    private var launchParams: LaunchParams? = null
    // endregion

    // region Callback State
    private var resultCallback: ValueConsumer<TaggedValue<TaskRequest>>? = null
    private var pendingResult: TaggedValue<TaskRequest>? = null
    private var resumed = false
    // endregion

    // region Initialization
    /**
     * Applies immersive mode, hides the action bars, sets the optional
     * background color and hides the loading view when the launch is not dismissible.
     */
    override fun bindData() {
        WindowHelper.setImmersiveMode(window)
        actionBar?.hide()
        supportActionBar?.hide()

        launchParams?.backgroundColor?.let {
            if (it != 0) window?.setBackgroundDrawable(ColorDrawable(it))
        }

        if (launchParams?.dismissible == false) {
            binding.loadingContainer.visibility = View.GONE
        }
    }

    /**
     * Reads the launch parameters from the intent and starts loading
     * on the main scope after a one second delay.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun parseExtras(savedInstanceState: Bundle?) {
        launchParams = intent.getParcelableExtra<Parcelable>(StringDecoder.decodeAndDecrypt(byteArrayOf(),207)) as? LaunchParams

            lifecycleScope.launch {
                delay(1000)
                MainScope().launch {
                    loadPendingLaunch()
                }
            }
    }

    /**
     * Creates the view model instance.
     *
     * @return The view model instance for this activity.
     */
    override fun createViewModel(): AdActivity {
        return ViewModelProvider(this)
            .get(AdActivity::class.java)
    }
    // endregion

    // region Lifecycle
    /**
     * Hands the stored result, or a default failure result, to the pending callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        val callback = resultCallback
        resultCallback = null
        if (callback != null) {
            val data = launchParams
            val defaultMessage = if (data?.keepAlive == true) {
                NativeStringDecoder.decodeString(byteArrayOf(),55)
            } else StringDecoder.decodeAndDecrypt(byteArrayOf(),158)
            val outcome = pendingResult
                ?: TaggedValue(
                    TaskRequest(launchParams?.url ?: ""),
                    AdLoadResult.LINK_NOT_SUPPORTED,
                    defaultMessage
                )
            callback.accept(outcome)
        }
    }

    /**
     * Parses the extras again and restarts loading.
     *
     * @param intent The new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseExtras(null)
    }

    /**
     * Finishes when the activity comes back to the foreground, unless keepAlive is set.
     */
    override fun onResume() {
        super.onResume()
        if (launchParams?.keepAlive != true && resumed) {
            finish()
        }
        resumed = true
    }
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.meh
    }

    override fun setupListeners() {}

    // region Companion
    companion object {

        val configKey = StringDecoder.decodeAndDecrypt(byteArrayOf(),143)
        private val label = NativeStringDecoder.decodeString(byteArrayOf(),58)
        // region Launch Queue Management
        private val pendingLaunches =
            HashMap<String, ValueConsumer<TaggedValue<TaskRequest>>?>()
        // endregion

        // region Public Entry Point
        /**
         * Starts this activity with the specified launch parameters and callback.
         * Callbacks are queued by URL; a launch for a URL that is still pending
         * is rejected through its callback.
         *
         * @param context The calling context.
         * @param params The configuration parameters for this launch session.
         * @param callback Invoked when the load sequence completes or fails.
         */
        fun startActivity(
            context: Context,
            params: LaunchParams,
            callback: ValueConsumer<TaggedValue<TaskRequest>>?
        ) {
            val currentPending = pendingLaunches[params.url]
            if (currentPending != null) {
                callback?.accept(
                    TaggedValue(
                        TaskRequest(""),
                        AdLoadResult.LINK_NOT_SUPPORTED,
                        StringDecoder.decodeAndDecrypt(byteArrayOf(),227)
                    )
                )
                return
            }
            pendingLaunches[params.url] = callback
            val intent = Intent(context, LaunchActivity::class.java)
            intent.putExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(),207), params)
            // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK
            if (context !is Activity) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // endregion

        private fun dispatchLaunch(launchData: LaunchParams, request: TaskRequest) {
            request.target = FullNativeRender()
            val tag = launchData.referrer
            val target = launchData.fallbackUrl
            BlockLogger.log(
                SessionStore,
                NativeStringDecoder.decodeString(byteArrayOf(),116),
                StringDecoder.decodeAndDecrypt(byteArrayOf(),231) + tag + NativeStringDecoder.decodeString(byteArrayOf(),9) + target
            )
            if (!tag.isNullOrEmpty() && !target.isNullOrEmpty()) {
                request.putExtra(tag, target)
            }
        }

        /**
         * Processes the outcome callback and updates the UI state based on the load result.
         */
        private fun handleLaunchResult(
            activity: LaunchActivity,
            launchData: LaunchParams,
            outcome: TaggedValue<TaskRequest>
        ) {
            BlockLogger.log(
                SessionStore,
                NativeStringDecoder.decodeString(byteArrayOf(),152),
                 NativeStringDecoder.decodeString(byteArrayOf(),27) + outcome
            )
            if (!activity.isFinishing && !activity.isDestroyed) {
                when (outcome.source) {
                    AdLoadResult.SUCCESS -> {
                        // Hide the loading view and keep the activity open on resume.
                        activity.binding.loadingContainer.visibility = View.GONE
                        launchData.keepAlive = true
                    }
                    AdLoadResult.LINK_NOT_SUPPORTED,
                    AdLoadResult.FAILED -> {
                        activity.pendingResult = outcome
                        activity.finish()
                        return
                    }
                    else -> {}
                }
                val cb = activity.resultCallback
                cb?.accept(outcome)
            }
        }
    }
    // endregion

    // region Private Logic

    /**
     * Takes the queued callback for the launch URL and starts loading.
     * Finishes when the parameters, the URL or the queued callback are missing.
     */
    private fun loadPendingLaunch() {
        val currentParams = launchParams
        val rawUrl = currentParams?.url
        if (currentParams == null || rawUrl.isNullOrEmpty()) {
            BlockLogger.log(
                SessionStore,
                StringDecoder.decodeAndDecrypt(byteArrayOf(),36),
                NativeStringDecoder.decodeString(byteArrayOf(),51) + currentParams + StringDecoder.decodeAndDecrypt(byteArrayOf(),173) + rawUrl + NativeStringDecoder.decodeString(byteArrayOf(),223)
            )
            finish()
            return
        }

        resultCallback = pendingLaunches[rawUrl]
        if (resultCallback == null) {
            BlockLogger.log(
                SessionStore,
                NativeStringDecoder.decodeString(byteArrayOf(),123),
                NativeStringDecoder.decodeString(byteArrayOf(),223)
            )
            finish()
            return
        }

        pendingLaunches.remove(rawUrl)

        AdController.getInstance().createAndLoad(
            rawUrl,
            AnimationState(binding.errorContainer),
            this,
            onTaskReady = { request -> dispatchLaunch(currentParams, request) },
            onComplete = { outcome -> handleLaunchResult(this, currentParams, outcome) }
        )
    }
    // endregion
}
