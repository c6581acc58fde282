package app.dialog

import androidx.fragment.app.FragmentManager
import app.crypt.strings.codec.impl.StringDecoder
import app.ads.api.ValueConsumer
import app.ads.loader2.AdController
import app.banner.view.TaggedValue
import app.descriptor.table.AdLoadResult
import app.descriptor.table.TaskRequest
import app.consent.flow.StateChecker
import com.jni.strings.NativeStringDecoder

/**
 * Launcher for dialog UI instances.
 */
object DialogLauncher {

    @JvmField
    val TAG = NativeStringDecoder.decode(byteArrayOf(), 143)

    /** Global enable/disable switch. */
    private var enabled = false

    /**
     * Shows a Dialog using the provided message and fragment manager.
     *
     * [onComplete] receives a [TaggedValue] which carries a [TaskRequest].
     */
    fun showDialog(
        message: String,
        fragmentManager: FragmentManager,
        cancelable: Boolean = true,
        onComplete: ValueConsumer<TaggedValue<TaskRequest>>
    ) {
        val args = DialogSpec.DialogArgs(
            message = message,
            cancelable = cancelable,
            dismissOnTap = false,
            showIcon = cancelable
        )
        showFragment(args, fragmentManager, onComplete)
    }

    /**
     * Shows a Dialog whose outcome is reported as an [AdLoadResult].
     */
    fun showDialogForResult(
        message: String,
        fragmentManager: FragmentManager,
        cancelable: Boolean = true,
        onComplete: ValueConsumer<AdLoadResult>
    ) {
        val args = DialogSpec.DialogArgs(
            message = message,
            cancelable = cancelable,
            dismissOnTap = false,
            showIcon = cancelable
        )
        showSpec(args, fragmentManager, onComplete)
    }

    /**
     * Shows a Dialog unless the current API availability rule blocks it,
     * in which case [AdLoadResult.SKIPPED] is reported right away.
     */
    fun showIfAvailable(
        message: String,
        fragmentManager: FragmentManager,
        cancelable: Boolean = true,
        onComplete: ValueConsumer<AdLoadResult>
    ) {
        if (StateChecker.isServiceEnabled()) {
            onComplete.accept(AdLoadResult.SKIPPED)
            return
        }

        val args = DialogSpec.DialogArgs(
            message = message,
            cancelable = cancelable,
            dismissOnTap = false,
            showIcon = cancelable
        )
        showSpec(args, fragmentManager, onComplete)
    }

    /**
     * Shows a Dialog with the cancelable and positive-action flags set separately.
     */
    fun showDialogWithFlags(
        message: String,
        fragmentManager: FragmentManager,
        isCancelable: Boolean = true,
        isPositiveActionEnabled: Boolean = true,
        onComplete: ValueConsumer<TaggedValue<TaskRequest>>
    ) {
        val args = DialogSpec.DialogArgs(message, isCancelable, false, isPositiveActionEnabled)
        showFragment(args, fragmentManager, onComplete)
    }

    fun showSpec(
        args: DialogSpec.DialogArgs,
        fragmentManager: FragmentManager,
        onComplete: ValueConsumer<AdLoadResult>
    ) {
        DialogSpec.createWithArgs(args, DialogSpec.ResultCallback(onComplete))
            .show(fragmentManager, StringDecoder.decodeAndDecrypt(byteArrayOf(), 229) + args.message)
    }

    fun showFragment(
        args: DialogSpec.DialogArgs,
        fragmentManager: FragmentManager,
        onComplete: ValueConsumer<TaggedValue<TaskRequest>>
    ) {
        DialogSpec.createWithArgs(args, onComplete)
            .show(fragmentManager, StringDecoder.decodeAndDecrypt(byteArrayOf(), 138) + args.message)
    }

    /**
     * Returns whether the dialog system is enabled globally.
     * @see setEnabled
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Sets the global enable/disable switch.
     */
    fun setEnabled(value: Boolean) { enabled = value }

    /**
     * Returns whether the client has [id] cached.
     */
    fun isRegistered(id: String): Boolean = AdController.getInstance().hasCached(id)

    /**
     * Passes [onComplete] to the client for [id], or loads [id] without a
     * callback when none is given.
     */
    fun registerCallback(
        id: String,
        onComplete: ValueConsumer<TaggedValue<TaskRequest>>? = null
    ) {
        if (onComplete != null) AdController.getInstance().requestWith(id, onComplete)
        else AdController.getInstance().loadSilently(id)
    }
}
