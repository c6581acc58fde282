/*
 * Base class for one tab. Subclasses supply its type, name and view type, and build its fragment
 * both directly and as an Observable. The title, the stored fragment, the icon and the swipe and
 * enabled flags have defaults here.
 */
package app.ui.tab

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import io.reactivex.rxjava3.core.Observable

abstract class BaseTab {

    var title = ""

    /**
     * Stays null until a caller assigns it; nothing in this class sets it.
     */
    var fragment: Fragment? = null

    /**
     * The base version does not touch title; it only passes tabName to EventTracker.reportUserId.
     */
    open fun refreshTitle() {
        EventTracker.reportUserId(tabName)
    }

    open val isSwipeable: Boolean
        get() = true

    abstract val type: Int
    abstract val tabName: String
    abstract val viewType: Int
    abstract fun createFragment(): Fragment?
    abstract fun getFragmentObservable(): Observable<Fragment>

    open val icon: Drawable?
        get() = null

    open val isEnabled: Boolean
        get() = true
}
