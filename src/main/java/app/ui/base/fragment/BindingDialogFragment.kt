/*
 * Dialog fragment base that inflates a data-bound layout and shows it in a custom dialog window
 * whose size, gravity, background and system-bar drawing come from overridable methods.
 * onCreateDialog builds a ThemedDialog, which configures its window in onCreate and goes
 * full-screen with zero decor padding in onStart. After the view is created, initViews and then
 * observeData run. Results flow through a lazily created LifecycleStateBase: showForResult returns
 * its Observable, and setResult or dismissWithResult emit into it.
 */
package app.ui.base.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.ui.state.impl.LifecycleStateBase
import app.ui.state.impl.ZeroDefaultState
import app.ui.fragment2.WindowStyler
import io.reactivex.rxjava3.core.Observable

open class BindingDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutRes: Int) :
    AppCompatDialogFragment() {

    lateinit var binding: B

    private var canceledOnTouchOutside: Boolean = false
    private var dimmed: Boolean = false

    private var resultHandler: LifecycleStateBase<Int>? = null

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so by default the dialog window fills the screen
     * in both directions unless getWidth or getHeight is overridden.
     */
    private val width: Int = -1
    private val height: Int = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context
        // Without an attached context the plain default dialog is used, and none of the window
        // setup below applies.
        return if (ctx == null) {
            super.onCreateDialog(savedInstanceState) // 底层 Dialog
        } else {
            ThemedDialog(ctx, theme).apply {
                setCanceledOnTouchOutside(isCanceledOnTouchOutside())
                // Cancelability is set to false on both the dialog and the fragment, since
                // DialogFragment reapplies its own flag to the dialog.
                setCancelable(false)
            }.also {
                this.setCancelable(false)
            }
        }
    }

    inner class ThemedDialog(
        ctx: Context,
        themeResId: Int
    ) : AppCompatDialog(ctx, themeResId) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.let { window ->
                // 透明背景
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // 宽/高取自 Fragment 的配置
                window.setLayout(this@BindingDialogFragment.getWidth(), this@BindingDialogFragment.getHeight())

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    window.setClipToOutline(true)
                }


                // Gravity is applied only when a subclass returns something other than NO_GRAVITY;
                // otherwise the theme's gravity stays.
                getGravity().takeIf { g -> g != Gravity.NO_GRAVITY }?.let {
                     window.setGravity(getGravity())
                }
                // 未设置 dimmed 时让窗口绘制系统栏背景
                if (!isDimmed()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }

                // 子类可进一步配置窗口
                configureWindow(window)
            }
        }

        override fun onStart() {
            super.onStart()
            window?.let { window ->
                WindowStyler.setLayoutFullscreen(window)
                // Clears the decor padding so the bound layout reaches the window edges once the
                // full-screen layout is applied.
                window.decorView.setPadding(0, 0, 0, 0)
            }
        }
    }

    // ==== Overridables ====
    open fun getGravity(): Int = Gravity.NO_GRAVITY

    open fun getHeight(): Int = height

    open fun getWidth(): Int = width

    open fun initViews() {}
    open fun observeData() {}
    open fun configureWindow(window: Window) {}
    open fun createResultHandler(): LifecycleStateBase<Int> = ZeroDefaultState(this)

    // ==== State ====
    open fun isCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside
    open fun isDimmed(): Boolean = dimmed

    open fun setResult(result: Int) {
        getResultHandler()?.emit(result)
    }

    fun showForResult(fm: FragmentManager, tag: String?): Observable<Int> =
        getResultHandler()!!.showFor(fm, tag,this@BindingDialogFragment)

    /**
     * Caches one handler per fragment instance, so showForResult and setResult share the same
     * stream.
     */
    fun getResultHandler(): LifecycleStateBase<Int>? {
        if (resultHandler == null) {
            resultHandler = createResultHandler()
        }
        return resultHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here and unbound in onDestroy, so it is usable only between those
        // callbacks.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        binding.lifecycleOwner = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeData()
    }


    // 傳遞結果後關閉 dialog
    fun dismissWithResult(result: Int) {
        // The result is emitted before dismissal starts, so observers get it while the fragment is
        // still attached. State loss is allowed so this also works after onSaveInstanceState.
        setResult(result)
        dismissAllowingStateLoss()
    }


}
