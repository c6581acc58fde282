/*
 * Click handler for a medal view that shows a short toast whose text depends on the medal's total
 * value.
 */
package medal.toast

import android.view.View
import android.widget.Toast
import app.network.util.AnalyticsClient as AppContextHolder
import app.sport.util.FragmentUtils
import com.selradex.medalui.view.MedalView
import com.gallaren.treasure.R

class MedalClickToast(val medalView: MedalView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only totals strictly above 100000 take the first message. For example, 100001 uses
        // `qay`, while exactly 100000 uses `m6p`.
        val typeNameInfo = if (medalView.totalValue > 100000) {
            AppContextHolder.application.resources.getString(R.string.qay)
        } else {
            AppContextHolder.application.resources.getString(R.string.m6p)
        }
        Toast.makeText(FragmentUtils.getApplication(), typeNameInfo, Toast.LENGTH_SHORT)
            .show()
    }
}
