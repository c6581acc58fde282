/*
 * Wraps a Context so ARouter path navigation launches from the wrapped base context.
 */
package app.navigation.toast

import android.content.Context
import android.content.ContextWrapper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class RouterContext(context: Context) : ContextWrapper(context) {
    private val router: ARouter = ARouter.getInstance()
    fun getRouter(): ARouter = router
    /**
     * The builder configures the postcard in place, and whatever navigation returns is passed back
     * unchanged.
     */
    fun navigate(path: String, builder: Postcard.() -> Unit): Any? =
        router.build(path).also(builder).navigation(baseContext)
}
