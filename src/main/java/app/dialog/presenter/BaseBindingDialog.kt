/*
 * Base for data-binding dialogs that serve as their own DialogView: each hands itself to a
 * DialogPresenter, starts it when views are initialized, and styles its window edge to edge over a
 * dimmed background.
 */
package app.dialog.presenter

import android.view.Window
import androidx.databinding.ViewDataBinding
import app.binding.alt.listener.DialogView
import app.module.plugin.event.EventMarker
import app.ui.base.fragment.BindingDialogFragment
import app.ui.fragment2.WindowStyler

abstract class BaseBindingDialog<T : ViewDataBinding>(
    layoutId: Int
) : BindingDialogFragment<T>(layoutId), DialogView, EventMarker {

    /**
     * The presenter is built on first access, which is the call in initViews, and reused after
     * that.
     */
    private val presenterLazy = lazy { DialogPresenter(this) }

    val presenter: DialogPresenter
        get() = presenterLazy.value

    override fun getFragment(): BindingDialogFragment<*> {
        return this
    }

    override fun isConfirmEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        presenter.setup()
    }

    override fun configureWindow(window: Window) {
        // Base styling runs first, so the edge-to-edge and dim settings below are applied on top
        // of it.
        super.configureWindow(window)

        WindowStyler.setEdgeToEdge(window)
        window.setDimAmount(0.6F)
    }
}
