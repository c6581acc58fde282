/*
 * Base activity where onCreate runs beforeInit and then asks canInit. A false answer calls
 * onInitDenied, which finishes by default, and initView is skipped. onFinished fires once, from
 * whichever of onPause-while-finishing or onDestroy comes first. Views looked up by id are cached
 * until clearViews.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.qq.e.base.IBase
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

abstract class BaseActivity2 : AppCompatActivity(), PageNamed, IBase {

    private var viewCache = mutableMapOf<Int, View>()
    private var initAllowed = true
    var resultRef = AtomicReference<Any?>()

    private var finishing = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInit(savedInstanceState)
        // Kept so isInitAllowed can still report a denied start later in the lifecycle.
        initAllowed = canInit()
        if (!initAllowed) {
            onInitDenied()
            return
        }
        initView()
    }

    fun getScope(): CoroutineScope = lifecycleScope

    abstract fun initView()

    /** 是否允许初始化。*/
    open fun canInit(): Boolean = true

    /** 初始化前钩子。*/
    open fun beforeInit(savedInstanceState: Bundle?) {}

    /** 初始化被拒绝时结束页面。*/
    open fun onInitDenied() { finish() }

    /** 在生命周期真实结束时通知。*/
    open fun onFinished() {}

    /**
     * The finishing flag limits onFinished to one call even though both onPause and onDestroy
     * route here.
     */
    private fun onFinishOnce() {
        if (!finishing){
            finishing = true
            onFinished()
        }
    }

    fun isInitAllowed() = initAllowed

    /**
     * Only found views are cached, so a missing id is searched again on every call.
     */
    open fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    open fun clearViews() = viewCache.clear()

    open fun exitScreen(){
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        onFinishOnce()
    }

    public override fun onPause() {
        super.onPause()
        // Reports the end at pause time so subclasses learn of it before destruction.
        if (isFinishing) onFinishOnce()
    }

    override fun getPageName(): String = ""
}
