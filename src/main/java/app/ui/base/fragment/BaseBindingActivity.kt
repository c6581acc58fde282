/*
 * Base activity that builds a data-bound screen in a fixed order and gives subclasses hooks to
 * fill in. onCreate styles the window, sets the layout through DataBindingUtil, then calls
 * bindBinding, onInitView, onAfterInit and onReady in that sequence. The view model is created
 * lazily on first access to viewModel. Resources may be swapped for a copy pinned to font scale
 * 1.0, and pause and resume are forwarded to whatever ScreenCallback sits in observerRef.
 */
package app.ui.base.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.state.ScreenCallback
import app.viewmodel2.BaseViewModel
import app.config3.ConfigRegistry
import app.config3.LabelHolder
import app.ui.fragment2.WindowStyler
import java.util.concurrent.atomic.AtomicReference

abstract class BaseBindingActivity<VB : ViewDataBinding, VM : BaseViewModel>(
    private val layoutId: Int
) : AppCompatActivity() {

    val viewModel: VM by lazy { createViewModel() }

    // 防止重复 finish
    private var finishCalled = false
        /**
         * Guards onFinishing so it runs at most once, even if onPause sees isFinishing more than
         * once.
         */
        fun finishOnce() {
            if (!finishCalled) {
                finishCalled = true
                onFinishing()
            }
    }
    var observerRef = AtomicReference<Any?>()

    fun getAdjustedResources(): Resources {
        // A missing registry value counts as true, so system font scaling is kept unless the flag
        // is explicitly false.
        val ok = ConfigRegistry.getValue(LabelHolder.LABEL) ?: true
        if (ok) return super.getResources()

        val newResources = createConfigurationContext(super.getResources().configuration).resources
        newResources.configuration.fontScale = 1.0f
        // With fontScale forced to 1.0, scaledDensity equals density: density 3.0 gives
        // scaledDensity 3.0 whatever the system font size. Each call builds a fresh configuration
        // context.
        newResources.displayMetrics.scaledDensity = newResources.displayMetrics.density * newResources.configuration.fontScale
        return newResources
    }
    override fun getResources(): Resources = getAdjustedResources()

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle
        WindowStyler.setEdgeToEdge(window)

        applyWindowStyle(this@BaseBindingActivity)
        super.onCreate(savedInstanceState)
        val binding: VB = DataBindingUtil.setContentView(this, layoutId)
        bindBinding(binding)
        onInitView(savedInstanceState)
        onAfterInit()
        onReady()

    }

    override fun onPause() {
        super.onPause()
        (observerRef.get() as? ScreenCallback)?.let{ it.onPause(this@BaseBindingActivity)}
        if (isFinishing) {
            finishOnce()
        }
    }
    override fun onResume() {
        super.onResume()
        (observerRef.get() as? ScreenCallback)?.let{ it.onResume(this@BaseBindingActivity)}
    }
    open fun onFinishing() {}

    // -- 子类钩子（由 onCreate 依次调用）--
    open fun bindBinding(binding: VB) { }
    abstract fun createViewModel(): VM
    abstract fun onInitView(savedInstanceState: Bundle?)
    open fun onAfterInit() {}
    open fun onReady() {}
    open fun isLightStatusBar():Boolean?{
        return null
    }
    fun applyWindowStyle(context: Context) {
        // A null from isLightStatusBar leaves the system bar appearance untouched, and a context
        // that is not an Activity is ignored too.
        val configured = isLightStatusBar() ?: return
        val act = context as? Activity ?: return
        WindowStyler.setLightSystemBars(act.window, configured)
    }
}
