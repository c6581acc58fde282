/*
 * Click handler that sets the fragment's result to 1 and dismisses it, but only while the dialog
 * view reports confirm as enabled.
 */
package app.dialog.dismiss

import android.view.View
import app.dialog.presenter.DialogPresenter as DialogState

class DismissClickListener(
    private val state: DialogState
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (state.dialogView.isConfirmEnabled()) {
            val safeDialog = state

            safeDialog.fragment.setResult(1)
            safeDialog.fragment.dismissAllowingStateLoss()
        }
    }
}
