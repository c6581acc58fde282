/*
 * Builds the same kind of item as ClickButtonFactory, but from layout wmw, wiring the injected
 * listener onto its k9p text view. It differs only in layout and in an item height of 13; it
 * shares the -70 offset and the AnalyticsClient defaults.
 */
package app.ui.clickable

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.exception.AnalyticsClient
import com.gallaren.treasure.R

class ClickLinkFactory(
    // 通过外部传入的点击事件处理器
    private val clickListener: View.OnClickListener
) : AnalyticsClient {
    override fun getLayoutId(): Int {
        return AnalyticsClient.defaultLayoutId()
    }

    override fun createView(inflater: LayoutInflater): View {
        // The parent is null, so the container that later receives the view decides its layout
        // parameters.
        val view = inflater.inflate(R.layout.wmw, null, false)
        val linkText: AppCompatTextView = view.findViewById(R.id.k9p)
        linkText.setOnClickListener(clickListener)
        return view
    }

    override fun getViewType(): Int {
        return AnalyticsClient.defaultViewType()
    }

    override fun getItemHeight(): Int {
        return 13
    }

    override fun getOffset(): Int {
        return -70
    }
}
