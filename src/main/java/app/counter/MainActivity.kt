package app.counter

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The settings page's host; its content may sit in a pull-to-refresh layout, which [getSwipeRefresh] gives. */
class MainActivity : AppCompatActivity() {
    fun getSwipeRefresh(): SwipeRefreshLayout? =
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? SwipeRefreshLayout
}
