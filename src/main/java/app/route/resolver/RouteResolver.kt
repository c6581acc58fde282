package app.route.resolver

import com.alibaba.android.arouter.facade.template.IProvider

/** The route service (found through ARouter) that maps reward flows to their pages. */
interface RouteResolver : IProvider {
    fun putParam(key: CountdownState, value: String)
}
