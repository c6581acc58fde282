/*
 * Wraps two view helpers: callMe hands a view and its click action to setOnViewClick, and show
 * posts a short toast.
 */
package app.ui.databinding.callback

import android.content.Context
import android.view.View
import android.widget.Toast
import app.fragment.ui.setOnViewClick

/** Click and toast helpers of the screens. */
object ToastUtil {
    fun callMe(view: View, action: (View) -> Unit) = setOnViewClick(view, action)

    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
