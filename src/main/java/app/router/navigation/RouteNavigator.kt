/*
 * Wraps ARouter calls so that callers pass a RouteRequest and get back a dialog fragment or a
 * BaseFragment2, or start a navigation. getService and navigate first store the whole request in
 * RouteRegistry under a decoded key, so the target reads it from there instead of from postcard
 * extras. getFragment copies path, group and an optional query onto the postcard instead.
 * RouteRequest's fill methods copy its fields onto a web page, the host activity or a web view
 * fragment.
 */
package app.router.navigation

import android.content.Context
import app.crypt.strings.codec.impl.StringDecoder
import app.base.BaseFragment2
import app.config.RouteRegistry
import app.navigation.toast.RouterContext
import app.lifecycle.data.BaseDialogFragment
import app.log.core.Log2
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.jni.strings.NativeStringDecoder
import com.welbetra.HostActivity

/**
 * 路由导航工具，将底层路由框架 API 统一封装，业务层只需要填写 [RouteRequest] 参数。
 */
object RouteNavigator {

    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 166)

    @JvmField
    val KEY = NativeStringDecoder.decode(byteArrayOf(), 49)

    @JvmStatic
    fun getFragment(context: Context?, params: RouteRequest): BaseDialogFragment? {
        val router: ARouter = ARouter.getInstance()
        router
            .build(StringDecoder.decode(byteArrayOf(), 24))
            .withString(StringDecoder.decode(byteArrayOf(), 219), params.path)
            .withString(NativeStringDecoder.decode(byteArrayOf(), 41), params.group)
            .also { request ->
                if (params.query.isNotEmpty()) {
                    // The query is added only when it is non-empty, so an empty query leaves that
                    // extra out of the postcard.
                    request.withString(StringDecoder.decode(byteArrayOf(), 182), params.query)
                }
            }
            .navigation()
            .let { return it as? BaseDialogFragment }
    }

    @JvmStatic
    fun getService(context: Context?, params: RouteRequest): BaseFragment2 {
        // The request is put in the registry before the route is built, so it is already there
        // when navigation runs.
        RouteRegistry.putParam(StringDecoder.decode(byteArrayOf(), 42), params)
        val router: ARouter = ARouter.getInstance()
        // This is an unchecked cast, so it throws if navigation returns null or a different type.
        return router
            .build(NativeStringDecoder.decode(byteArrayOf(), 129))
            .navigation() as BaseFragment2
    }

    @JvmStatic
    fun navigate(context: Context?, params: RouteRequest) {
        RouteRegistry.putParam(NativeStringDecoder.decode(byteArrayOf(), 220), params)
        Log2.logFormatted(
            StringDecoder.decode(byteArrayOf(), 83),
            StringDecoder.decode(byteArrayOf(), 69) +
                params.path
        )
        // With a context, navigation goes through RouterContext's router and base context and then
        // returns. Without one, it uses the global ARouter instance and a different decoded path.
        if (context != null) {
            val routerContext = RouterContext(context)
            val routePath = StringDecoder.decode(byteArrayOf(), 185)
            val postcard: Postcard = routerContext.getRouter().build(routePath)
            postcard.navigation(routerContext.baseContext)
            return
        }
        val router: ARouter = ARouter.getInstance()
        router
            .build(NativeStringDecoder.decode(byteArrayOf(), 141))
            .navigation()
    }

    /**
     * Each fill method maps the same fields differently. For example, group becomes the page title
     * in fillPostcard but extraKey in fillRequest.
     */
    data class RouteRequest(
        var path: String,
        var group: String = "",
        var extra: String = "",
        var query: String = "",
        var greenChannel: Boolean = false
    ) {
        fun fillPostcard(page: WebPageFragment) {
            page.title = group
        }

        fun fillRequest(activity: HostActivity) {
            activity.targetPath = path
            activity.extraKey = group
            activity.extraValue = query
            activity.routePath = extra
            // greenChannel is applied as the fullscreen flag here and in fillParams.
            activity.fullscreen = greenChannel
        }

        fun fillParams(fragment: WebViewFragment) {
            fragment.url = path
            fragment.bridgeName = query
            fragment.defaultPage = extra
            fragment.fullscreen = greenChannel
        }
    }
}
