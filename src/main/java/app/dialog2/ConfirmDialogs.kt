package app.dialog2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Asks the user to confirm [title]: OK runs [onConfirm], Cancel [onCancel]. */
fun Fragment.showConfirmDialog(
    title: String,
    cancelable: Boolean = true,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()
}
