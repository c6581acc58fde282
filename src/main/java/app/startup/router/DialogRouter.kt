package app.startup.router

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.RouteRegistry
import app.crypt.strings.StringDecoder
import app.ui.channel.getFragmentManager
import app.logging2.LogBridge
import app.lookup2.KeyResolver
import app.route.resolver.CountdownState
import app.route.resolver.RouteResolver
import app.ui.base.BaseBindingDialogFragment
import app.ui.base2.BaseBindingDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.jni.strings.NativeStringDecoder

/**
 * `DialogRouter` 对话框路由单例工具类，封装对话框的路由导航逻辑。
 * 提供基于 ARouter 的页面跳转、跳转后对话框自动显示等能力。
 */
object DialogRouter {

    private val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 231)

    private val routeStack = ArrayList<CountdownState>()

    // 显示之前存储的路由
    private fun showFromStoredRoute(owner: LifecycleOwner, dialog: BaseBindingDialog<*>) {
        // Shows the dialog registered for CountdownState.STORED_ROUTE first, then chains
        // navigateAndShow for the original dialog once it is dismissed. If no path resolves, or
        // navigation yields no BaseBindingDialog, it skips straight to navigateAndShow.
        val routeResolver: RouteResolver? =
            RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 86)) as RouteResolver?
        var routeKey: String? = ""
        if (routeResolver != null) {
            routeKey = routeResolver.resolvePath(CountdownState.STORED_ROUTE)
        }
        // Both a null resolver (routeKey stays "") and a null or empty resolved path take this
        // fallback, so the original chain always continues.
        if (routeKey == null || routeKey.isEmpty()) {
            navigateAndShow(owner, dialog)
            LogBridge.logAttribute(NativeStringDecoder.decodeString(byteArrayOf(), 42), NativeStringDecoder.decodeString(byteArrayOf(), 170))
            return
        }
        val dle: Any? = ARouter.getInstance().build(routeKey).navigation()
        // navigation() returns whatever the route builds, so anything that is not a
        // BaseBindingDialog is treated as a failed lookup.
        if (dle == null || dle !is BaseBindingDialog<*>) {
            navigateAndShow(owner, dialog)
            LogBridge.logAttribute(NativeStringDecoder.decodeString(byteArrayOf(), 140), NativeStringDecoder.decodeString(byteArrayOf(), 62))
            return
        }
        val nextDialog: BaseBindingDialog<*> = dle
        // Replaces any dismiss callback on the routed dialog so that closing it resumes the chain
        // with the original dialog.
        nextDialog.dismissCallback = (object : BaseBindingDialogFragment.DialogCallback() {
            override fun onDismissed() {
                navigateAndShow(owner, dialog)
            }
        })
        // launchWhenResumed holds the show call until the owner reaches RESUMED, so a dialog
        // requested while the owner is stopped appears when it resumes.
        owner.lifecycleScope.launchWhenResumed {
            nextDialog.show(
                owner.getFragmentManager(),
                nextDialog.javaClass.simpleName
            )
        }
    }

    // 根据路由键显示
    private fun showFromRouteKey(owner: LifecycleOwner, dialog: BaseBindingDialog<*>) {
        // This is the final step of the chain. Every failure here only logs and returns, so
        // nothing more is shown. The dialog's own fallbackState, not a freshly created model,
        // picks the next route.
        val routeKey: CountdownState? = dialog.fallbackState
        if (routeKey == null) {
            LogBridge.logKeyValue(NativeStringDecoder.decodeString(byteArrayOf(), 242), NativeStringDecoder.decodeString(byteArrayOf(), 88))
            return
        }
        val routeResolver: RouteResolver? =
            RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 235)) as RouteResolver?
        var targetRoute: String? = ""
        if (routeResolver != null) {
            targetRoute = routeResolver.resolvePath(routeKey)
        }
        if (targetRoute == null || targetRoute.isEmpty()) {
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 5), NativeStringDecoder.decodeString(byteArrayOf(), 117)
            )
            return
        }
        val dle: Any? = ARouter.getInstance().build(targetRoute).navigation()
        if (dle == null || dle !is BaseBindingDialog<*>) {
            LogBridge.logKeyValue(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 190),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 8)
            )
            return
        }
        // showWhenResumed installs the full dismiss chain again, so the fallback dialog can lead
        // to further dialogs.
        showWhenResumed(owner, dle)
    }

    // 显示（直到生命周期恢复）
    private fun showWhenResumed(owner: LifecycleOwner, dialog: BaseBindingDialog<*>) {
        // The callback captures this flag. Because onDestroy sets it, a dismissal after onDestroy
        // goes to showFromRouteKey, while an earlier dismissal picks a branch by pending count.
        var added = false
        dialog.dismissCallback = (object : BaseBindingDialogFragment.DialogCallback() {
            override fun onDismissed() {
                if (added) {
                    showFromRouteKey(owner, dialog)
                } else {
                    // For example, a pendingCount of 2 routes through the stored-route dialog
                    // first, while a count of 0 goes directly to navigateAndShow.
                    if (dialog.viewModel.pendingCount() > 0) {
                        showFromStoredRoute(owner, dialog)
                    } else {
                        navigateAndShow(owner, dialog)
                    }
                }
            }

            override fun onDestroy(
                v: BaseBindingDialogFragment<*>,
                vararg p: Any?
            ) {
                LogBridge.logKeyValue(NativeStringDecoder.decodeString(byteArrayOf(), 3), NativeStringDecoder.decodeString(byteArrayOf(), 6))
                added = true
                // Records the dialog's current model on the shared stack. pushRoute ignores a
                // model that is already present.
                pushRoute(dialog.currentModel)
            }
        })
        owner.lifecycleScope.launchWhenResumed {
            dialog.show(
                owner.getFragmentManager(),
                dialog.javaClass.simpleName
            )
        }
    }

    // 跳转后显示
    private fun navigateAndShow(owner: LifecycleOwner, dialog: BaseBindingDialog<*>) {
        // When the dialog creates no model, the chain moves on to the fallback step instead of
        // aborting. Every failure below does the same.
        val model: CountdownState? = dialog.createModel()
        if (model == null) {
            showFromRouteKey(owner, dialog)
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 98),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 40)
            )
            return
        }
        val routeResolver: RouteResolver? =
            RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 78)) as RouteResolver?
        var targetRoute: String? = ""
        if (routeResolver != null) {
            targetRoute = routeResolver.resolvePath(model)
        }
        if (targetRoute == null || targetRoute.isEmpty()) {
            showFromRouteKey(owner, dialog)
            LogBridge.logAttribute(NativeStringDecoder.decodeString(byteArrayOf(), 37), NativeStringDecoder.decodeString(byteArrayOf(), 90))
            return
        }
        // The original dialog's viewModel.sourceKey is passed to the routed page as a string
        // extra.
        val dle: Any? =
            ARouter.getInstance().build(targetRoute).withString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 145), dialog.viewModel.sourceKey).navigation()
        if (dle == null || dle !is BaseBindingDialog<*>) {
            showFromRouteKey(owner, dialog)
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 90),
                NativeStringDecoder.decodeString(byteArrayOf(), 80)
            )
            return
        }
        val dialog2: BaseBindingDialog<*> = dle
        // Dismissing this intermediate dialog moves the original dialog on to its fallback step.
        dialog2.dismissCallback = (object : BaseBindingDialogFragment.DialogCallback() {
            override fun onDismissed() {
                showFromRouteKey(owner, dialog)
            }
        })
        owner.lifecycleScope.launchWhenResumed {
            dialog2.show(
                owner.getFragmentManager(), dialog2.javaClass.simpleName
            )
        }
    }

    // 跳转页面
    fun navigateTo(owner: LifecycleOwner, model: CountdownState) {
        // This is the public entry point. A missing resolver or a null path both leave targetRoute
        // empty, so ARouter is never called and the method only logs.
        val routeResolver: RouteResolver? =
            RouteRegistry.navigate(NativeStringDecoder.decodeString(byteArrayOf(), 57)) as RouteResolver?
        var targetRoute: String = ""
        if (routeResolver != null) {
            targetRoute = routeResolver.resolvePath(model) ?: ""
        }
        val dle: Any? = if (targetRoute.isEmpty()) null else ARouter.getInstance().build(targetRoute).navigation()
        if (dle == null || dle !is BaseBindingDialog<*>) {
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 181),
                NativeStringDecoder.decodeString(byteArrayOf(), 243)
            )
            return
        }
        val dialog = dle
        // The model is applied before isSilent is read and before currentModel feeds the rebuilt
        // viewModel.
        dialog.applyModel(model)
        if (dialog.isSilent) {
            // For silent dialogs, showing is deferred to the completion lambda of startRequest, so
            // the dialog appears only if that lambda runs.
            dialog.viewModel = KeyResolver.build(dialog.currentModel)
            dialog.startRequest(dialog.viewModel.requestKey, owner, false, {
                showWhenResumed(owner, dialog)
            })
        } else {
            showWhenResumed(owner, dialog)
        }
    }

    // 添加到路由栈
    fun pushRoute(model: CountdownState) {
        // contains relies on equals. For example, pushing A, B and then A again leaves the stack
        // as [A, B].
        if (routeStack.contains(model)) return
        routeStack.add(model)
    }

    // 从路由栈中移除
    fun popRoute(owner: LifecycleOwner) {
        // An empty stack is a no-op, and the resolver is not notified.
        if (routeStack.size <= 0) return
        val route: CountdownState = routeStack.last()
        LogBridge.logKeyValue(NativeStringDecoder.decodeString(byteArrayOf(), 59), StringDecoder.decodeAndDecrypt(byteArrayOf(), 35) + route + "]")
        // The last element is removed only after it has been logged. The popped model is then
        // handed to the resolver if one is registered.
        routeStack.removeAt(routeStack.size - 1)
        val routeResolver = RouteRegistry.navigate(StringDecoder.decodeAndDecrypt(byteArrayOf(), 157)) as RouteResolver?
        if (routeResolver != null) {
            routeResolver.notifyPopped(owner, route)
        }
    }
}
