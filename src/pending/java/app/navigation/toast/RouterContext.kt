package app.navigation.toast

import android.content.Context
import android.content.ContextWrapper
import com.alibaba.android.arouter.facade.Postcard
import app.router.core.Router

class RouterContext(context: Context) : ContextWrapper(context) {
    private val router: Router = Router.getInstance()
    fun getRouter(): Router = router
    fun navigate(path: String, builder: Postcard.() -> Unit): Any? =
        router.build(path).also(builder).navigation(baseContext)
}
