/*
 * A full-screen, transparent, undimmed dialog fragment that loads content for an identifier into
 * its container through AdController and reports each load result to a caller's consumer.
 * createWithArgs puts the args and callback straight into fields, so an instance the system
 * recreates closes itself in createBinding. onViewCreated decides whether to load, show nothing,
 * or preload and close. handleResult forwards each result and then reacts: SHOWN enables the close
 * button, and a failure clears the callback and closes. onDismiss sends one final FAILED report,
 * unless the callback was already cleared.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.crashlog.AppLogger
import app.crashlog.StatusBarUtils
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.databinding.binder.result.ResultPayload
import app.foreground.ForegroundAware
import app.init.binding.DialogPromptBinding
import app.lifecycle.config.ConfigKeys
import app.lifecycle.data.BaseDialogFragment
import app.ui.host.activity.AnimationState
import app.crypt.strings.StringDecoder
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

class DialogSpec : BaseDialogFragment() {

    // 内部数据类，持有 Fragment 参数
    data class DialogArgs(
        val message: String,
        val cancelable: Boolean,
        val dismissOnTap: Boolean,
        val showIcon: Boolean
    ) {
        /**
         * These are declared in the body, so the data class's equals, hashCode and copy ignore
         * them. inputText and subtitle are read only by submitInput, and checked is set on SHOWN
         * and read in onDismiss.
         */
        var inputText: String? = null
        var subtitle: String? = null
        var checked: Boolean = false
    }

    // 结果回调包装器
    class ResultCallback(private val delegate: ValueConsumer<AdLoadResult>) :
        ValueConsumer<TaggedValue<TaskRequest>> {
        /**
         * Only value.source reaches the delegate; the TaskRequest and the tag are dropped.
         */
        override fun accept(value: TaggedValue<TaskRequest>) {
            delegate.accept(value.source)
        }
    }

    private lateinit var promptBinding: DialogPromptBinding
    /**
     * Set only by createWithArgs, never from a Bundle.
     */
    private lateinit var args: DialogArgs
    /**
     * Cleared on FAILED or LINK_NOT_SUPPORTED and after every dismiss, so onDismiss reports at
     * most once.
     */
    private var resultCallback: ValueConsumer<TaggedValue<TaskRequest>>? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 192)

        // 供外部调用的工厂方法
        @JvmStatic
        fun newInstance(
            adIdentifier: String,
            cancelable: Boolean = true,
            statusCallback: ValueConsumer<AdLoadResult>
        ): DialogSpec {
            // showIcon mirrors cancelable and dismissOnTap is false, so onCloseClicked only logs
            // for instances built here.
            val adParams = DialogArgs(adIdentifier, cancelable, false, cancelable)
            val callback = ResultCallback(statusCallback)
            return createWithArgs(adParams, callback)
        }

        @JvmStatic
        fun createWithArgs(
            adParams: DialogArgs,
            callback: ValueConsumer<TaggedValue<TaskRequest>>
        ): DialogSpec {
            val instance = DialogSpec()
            instance.args = adParams
            // Kept in fields rather than fragment arguments, so it is lost if the fragment is
            // recreated.
            instance.resultCallback = callback
            return instance
        }

        private fun handleResult(dialog: DialogSpec, result: TaggedValue<TaskRequest>) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decode(byteArrayOf(), 56),
                ConfigKeys.logPrefix() + NativeStringDecoder.decode(byteArrayOf(), 73) + result
            )
            val activity = dialog.activity
            // With a null activity both checks are false, so a detached dialog still forwards the
            // result.
            if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                dialog.dismissAllowingStateLoss()
                return
            }
            // The callback hears every result before the local reaction. For FAILED it gets FAILED
            // here, then it is cleared below, so onDismiss adds no second report.
            dialog.resultCallback?.accept(result)

            when (result.source) {
                AdLoadResult.SHOWN -> {
                    // Once content shows, the icon goes, checked changes the key used in
                    // onDismiss, and the close button starts listening.
                    dialog.promptBinding.iconView.visibility = View.GONE
                    dialog.args.checked = true
                    dialog.bindCloseButton()
                }
                AdLoadResult.OPENED -> {
                    (activity as? ForegroundAware)?.setForeground(false)
                }
                AdLoadResult.FAILED,
                AdLoadResult.LINK_NOT_SUPPORTED -> {
                    // Cleared before dismissing so the onDismiss report is skipped.
                    dialog.resultCallback = null
                    dialog.dismissAllowingStateLoss()
                }
                else -> {}
            }
        }

        private fun submitInput(dialog: DialogSpec, task: TaskRequest) {
            // The target is replaced on each call. The extra is added only when both strings are
            // non-empty; for example, inputText "a" with a null subtitle adds nothing.
            task.target = ResultPayload()
            val argsRef = dialog.args
            val text = argsRef.inputText
            val subtitle = argsRef.subtitle
            if (!text.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
                task.putExtra(text, subtitle)
            }
        }

        private fun onCloseClicked(dialog: DialogSpec, view: View) {
            AppLogger.instance.logDebug(
                NativeStringDecoder.decode(byteArrayOf(), 130),
                NativeStringDecoder.decode(byteArrayOf(), 199)
            )
            // With dismissOnTap false, a tap is logged and the dialog stays open.
            if (dialog.args.dismissOnTap) {
                dialog.finishWithResult(android.content.DialogInterface.BUTTON_NEGATIVE)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding? {
        // Recreated by the system without its arguments and callback: it closes instead of showing
        if (!::args.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        promptBinding = DialogPromptBinding.inflate(inflater, parent, false)
        if (args.showIcon) {
            promptBinding.iconView.visibility = View.VISIBLE
        } else {
            promptBinding.iconView.visibility = View.GONE
        }
        return promptBinding
    }

    /**
     * Full width and height anchored at the top center, so the container covers the window.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    override fun getTheme(): Int = R.style.wka
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getBackgroundDrawable(): Drawable {
        // A transparent background with zero dim in onCreateDialog leaves the activity visible
        // around the loaded content.
        return ResourcesCompat.getDrawable(resources, android.R.color.transparent, null)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0f)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultCallback?.let { callback ->
            val key = if (args.checked) {
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 190)
            } else {
                NativeStringDecoder.decode(byteArrayOf(), 177)
            }
            val reqInfo = args.message
            val req = TaskRequest(reqInfo)
            // Reported as FAILED whether or not content was shown; the key carries the difference.
            callback.accept(TaggedValue(req, AdLoadResult.FAILED, key))
        }
        resultCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is set immersive before loading begins.
        dialog?.window?.let { StatusBarUtils.setImmersiveSticky(it) }

        val text = args.message
        val cancelable = args.cancelable
        AppLogger.instance.logDebug(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 19),
            NativeStringDecoder.decode(byteArrayOf(), 175) + text +
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 29) + cancelable
        )

        // Three outcomes: an empty message closes at once; a non-cancelable message without a
        // cache entry starts a silent load and closes; anything else loads. For example, message
        // "x", cancelable false and nothing cached means loadSilently("x"), then a BUTTON_NEGATIVE
        // finish.
        var shouldLoad = true
        if (text.isEmpty()) {
            AppLogger.instance.logDebug(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 3),
                NativeStringDecoder.decode(byteArrayOf(), 112)
            )
            shouldLoad = false
        } else if (!cancelable) {
            // Not cancelable: only show when the content is already cached, otherwise preload it and close
            val controller = AdController.getInstance()
            if (!controller.hasCached(text)) {
                AppLogger.instance.logDebug(
                    NativeStringDecoder.decode(byteArrayOf(), 192),
                    NativeStringDecoder.decode(byteArrayOf(), 192)
                )
                controller.loadSilently(text)
                shouldLoad = false
            }
        }

        if (shouldLoad) {
            loadContent(text)
        } else {
            // Signals a negative result before dismissing; onDismiss may then still send its
            // FAILED report.
            finishWithResult(android.content.DialogInterface.BUTTON_NEGATIVE)
            dismissAllowingStateLoss()
        }
    }

    private fun loadContent(adIdentifier: String) {
        val controller = AdController.getInstance()
        // The container is the host for the loaded content.
        val param = AnimationState(promptBinding.container)
        // This fragment is passed as owner. The first lambda fills each task with input data, and
        // the second routes every result to handleResult.
        controller.createAndLoad(
            adIdentifier,
            param,
            this,
            { task -> submitInput(this, task) },
            { result -> handleResult(this, result) }
        )
    }

    private fun bindCloseButton() {
        // Attached only after a SHOWN result, so the button does nothing before content appears.
        promptBinding.closeButton.setOnClickListener { onCloseClicked(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
