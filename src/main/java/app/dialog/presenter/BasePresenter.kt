/*
 * Holds shared presenter logic: setup runs the three AltListener hooks in a fixed order, and
 * helper methods start or reset an SDK session or close the dialog with a result code.
 */
package app.dialog.presenter

import app.binding.alt.listener.AltListener
import app.binding.alt.listener.DialogView
import app.sdk.bridge.SdkBridge
import app.ui.base.fragment.BindingDialogFragment

abstract class BasePresenter(
    dialogView: DialogView
) : AltListener {
    val fragment: BindingDialogFragment<*> = dialogView.getFragment()

    open fun setup() {
        onReset()
        onEnter()
        onExit()
    }

    fun setupWindow() {
        SdkBridge.resetSession()
    }

    fun onPrimaryLinkClicked() {
        SdkBridge.startSession()
    }

    fun dismissWithResult(resultCode: Int) {
        // The result is set before the dialog is dismissed. dismissAllowingStateLoss does not
        // throw if the fragment's state has already been saved.
        fragment.setResult(resultCode)
        fragment.dismissAllowingStateLoss()
    }
}
