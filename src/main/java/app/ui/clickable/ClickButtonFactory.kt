/*
 * Supplies an item view inflated from layout ud, with the caller's click listener attached to its
 * k9p text view. It reports a height of 26 and an offset of -70, and takes its layout id and view
 * type from the AnalyticsClient defaults.
 */
package app.ui.clickable

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.exception.AnalyticsClient
import com.gallaren.treasure.R

class ClickButtonFactory(private val clickListener: View.OnClickListener) : AnalyticsClient {
    override fun getLayoutId(): Int {
        return AnalyticsClient.defaultLayoutId()
    }

    override fun createView(inflater: LayoutInflater): View {
        // With a null parent, the root's layout parameters are not applied until the caller adds
        // the view to a container.
        val view = inflater.inflate(R.layout.ud, null, false)
        val button: AppCompatTextView = view.findViewById(R.id.k9p)
        button.setOnClickListener(clickListener)
        return view
    }

    override fun getViewType(): Int {
        return AnalyticsClient.defaultViewType()
    }

    override fun getItemHeight(): Int {
        return 26
    }

    override fun getOffset(): Int {
        return -70
    }
}
