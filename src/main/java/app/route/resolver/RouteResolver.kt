package app.route.resolver

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

/** The route service (found through ARouter) that maps reward flows to their pages. */
interface RouteResolver : IProvider {
    fun putParam(key: CountdownState, value: String)
    /** The route of the page that shows [key], or null when the flow has none. */
    fun resolvePath(key: CountdownState): String?
    /** Opens the flow [key] from [owner]. */
    fun resolve(owner: Fragment, key: CountdownState)
    /** Told when the dialog of [key] leaves the route stack. */
    fun notifyPopped(owner: LifecycleOwner, key: CountdownState)
}
