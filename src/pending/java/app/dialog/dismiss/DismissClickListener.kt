package app.dialog.dismiss

import android.view.View

class DismissClickListener(
    private val state: DialogState
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (state.guard.isAllowed()) {
            val safeDialog = state

            safeDialog.fragment.setResult(1)
            safeDialog.fragment.dismissAllowingStateLoss()
        }
    }
}
