/*
 * Runs a chain of dialogs from one activity that sets no content view. onCreate turns the launch
 * intent's path into a dialog through ARouter and hands it to showWhenReady. When a shown dialog
 * is dismissed, its callback picks the next step: navigateOrFinish follows the dialog's
 * fallbackState, checkAndNavigate first tries a route resolved for CountdownState.STORED_ROUTE,
 * and resolveAndShow tries a route built from createModel. Each step that cannot produce a dialog
 * falls back to the next step, and the chain ends with finish(). Every show call goes through the
 * dispatcher queue rather than being made directly.
 */
package com.garrolor.outline

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base.LifecycleTaskQueue
import app.config.RouteRegistry
import app.ui.base2.BaseBindingDialog
import app.lookup2.KeyResolver
import app.startup.router.DialogRouter
import app.ui.base.BaseBindingDialogFragment
import app.logging2.LogBridge
import app.route.resolver.CountdownState
import app.route.resolver.RouteResolver
import app.crypt.strings.codec.impl.StringDecoder
import com.alibaba.android.arouter.launcher.ARouter
import com.jni.strings.NativeStringDecoder

class RouteActivity : AppCompatActivity() {

    // Shows dialogs once the activity is ready for fragment transactions.
    private val dispatcher = LifecycleTaskQueue(this)

    companion object {
        private val logTag = NativeStringDecoder.decodeString(
            byteArrayOf(),
            108,
        )
    }

    /**
     * Shows the dialog whose route the resolver derives from dialog.createModel(), and passes the
     * dialog's viewModel.sourceKey along as a string extra. Any miss hands off to
     * navigateOrFinish(dialog), so the original dialog's fallbackState is still used: a null
     * model, an empty path or a result that is not a BaseBindingDialog.
     */
    private fun resolveAndShow(dialog: BaseBindingDialog<*>) {
        val model = dialog.createModel()
        if (model == null) {
            navigateOrFinish(dialog)
            // The handoff runs before this log call. The log still happens after navigateOrFinish
            // has called finish(), because finish() does not stop this method.
            LogBridge.logAttribute(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    199,
                ),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 141),
            )
            return
        }

        // The registry lookup is cast to a nullable RouteResolver. A null resolver gives a null
        // path, which the isNullOrEmpty check below treats the same as an empty one.
        val resolver = RouteRegistry.navigate(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 83),
        ) as RouteResolver?
        val nextPath = resolver?.resolvePath(model)

        if (nextPath.isNullOrEmpty()) {
            navigateOrFinish(dialog)
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 159),
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    249,
                ),
            )
            return
        }

        val routerHub = ARouter.getInstance()
        val nextActivity = routerHub.build(nextPath)
            .withString(
                NativeStringDecoder.decodeString(byteArrayOf(), 138),
                dialog.viewModel.sourceKey,
            )
            .navigation()

        if (nextActivity == null || nextActivity !is BaseBindingDialog<*>) {
            navigateOrFinish(dialog)
            LogBridge.logAttribute(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    77,
                ),
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    54,
                ),
            )
            return
        }

        // The callback closes over the original dialog, not the new one. Dismissing the new dialog
        // therefore continues with the original dialog's fallbackState.
        nextActivity.dismissCallback = object : BaseBindingDialogFragment.DialogCallback() {
            override fun onDismissed() {
                navigateOrFinish(dialog)
            }
        }
        dispatcher.enqueue {
            nextActivity.show(
                this.supportFragmentManager,
                nextActivity.javaClass.simpleName,
            )
        }
    }

    /**
     * Reached from showWhenReady when the viewModel reports pending items. A route resolved from
     * CountdownState.STORED_ROUTE gets priority. The flow goes on to resolveAndShow with the same
     * original dialog only when that route yields no dialog, or once the dialog it yields is
     * dismissed.
     */
    private fun checkAndNavigate(dialog: BaseBindingDialog<*>) {
        val resolver = RouteRegistry.navigate(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 244),
        ) as RouteResolver?
        val nextPath = resolver?.resolvePath(CountdownState.STORED_ROUTE)

        if (nextPath.isNullOrEmpty()) {
            resolveAndShow(dialog)
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 229),
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    225,
                ),
            )
            return
        }

        val routerHub = ARouter.getInstance()
        // Unlike resolveAndShow, this route gets no extra attached.
        val nextActivity = routerHub.build(nextPath).navigation()
        if (nextActivity != null && nextActivity is BaseBindingDialog<*>) {
            nextActivity.dismissCallback = object : BaseBindingDialogFragment.DialogCallback() {
                override fun onDismissed() {
                    resolveAndShow(dialog)
                }
            }
            dispatcher.enqueue {
                nextActivity.show(
                    this.supportFragmentManager,
                    nextActivity.javaClass.simpleName,
                )
            }
        } else {
            resolveAndShow(dialog)
            LogBridge.logAttribute(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 80),
                NativeStringDecoder.decodeString(byteArrayOf(), 253),
            )
        }
    }

    // Shows the dialog that follows the given one, or closes the activity when there is none.
    private fun navigateOrFinish(dialog: BaseBindingDialog<*>) {

        // fallbackState is the input for the next route. A null value ends the chain here and
        // closes the activity.
        val nextModel = dialog.fallbackState

        if (nextModel == null) {
            LogBridge
                .logKeyValue(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 173),
                    NativeStringDecoder.decodeString(byteArrayOf(), 89),
                )
            finish()
            return
        }

        val resolver = RouteRegistry.navigate(
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 142),
        ) as RouteResolver?
        val nextPath = resolver?.resolvePath(nextModel)

        if (nextPath.isNullOrEmpty()) {
            LogBridge.logAttribute(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    42,
                ),
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 10),
            )
            finish()
            return
        }

        val routerHub = ARouter.getInstance()
        val nextActivity = routerHub.build(nextPath).navigation()

        if (nextActivity == null || nextActivity !is BaseBindingDialog<*>) {
            LogBridge
                .logKeyValue(
                    NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        138,
                    ),
                    NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        179,
                    ),
                )
            finish()
            return
        }

        // showWhenReady installs a fresh dismiss callback on the new dialog, so the chain
        // continues from that dialog rather than from the one passed in.
        showWhenReady(nextActivity)
    }

    /**
     * Installs the dismiss logic and then queues the show. navConfirmed is a local captured by the
     * callback, so each call gets its own flag, and only onDestroy sets it.
     */
    private fun showWhenReady(dialog: BaseBindingDialog<*>) {
        var navConfirmed = false

        // The branches run in this order. If onDestroy has run before dismissal, the fallbackState
        // is followed. Otherwise a pendingCount of 2 (any value above 0) goes to checkAndNavigate,
        // and 0 or less goes to resolveAndShow.
        dialog.dismissCallback = object : BaseBindingDialogFragment.DialogCallback() {
            override fun onDismissed() {
                if (navConfirmed) {
                    navigateOrFinish(dialog)
                } else if (dialog.viewModel.pendingCount() > 0) {
                    checkAndNavigate(dialog)
                } else {
                    resolveAndShow(dialog)
                }
            }

            override fun onDestroy(caller: BaseBindingDialogFragment<*>, vararg extras: Any?) {
                LogBridge
                    .logKeyValue(
                        NativeStringDecoder.decodeString(
                            byteArrayOf(),
                            251,
                        ),
                        NativeStringDecoder.decodeString(
                            byteArrayOf(),
                            53,
                        ),
                    )
                navConfirmed = true
                // The dialog's currentModel is pushed each time onDestroy fires, regardless of
                // which branch onDismissed later takes.
                DialogRouter.pushRoute(dialog.currentModel)
            }
        }

        dispatcher.enqueue {
            dialog.show(
                supportFragmentManager,
                dialog.javaClass.simpleName,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path extra selects the first dialog. The identifier extra defaults to an empty
        // string when missing, so fromKey always receives a non-null key.
        val path = intent.getStringExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 130))
        val identifier = intent.getStringExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 138))
            ?: ""

        val routerHub = ARouter.getInstance()
        val nextActivity = routerHub.build(path).navigation()
        if (nextActivity != null && nextActivity is BaseBindingDialog<*>) {

            val resolver = KeyResolver
            // A null model leaves the dialog with whatever model it already holds.
            val model = resolver.fromKey(identifier)
            if (model != null) {
                nextActivity.applyModel(model)
            }

            // Silent dialogs run their request first and are only shown once it succeeds.
            if (nextActivity.isSilent) {
                // The viewModel is replaced with one built from currentModel after any applyModel
                // call above. startRequest then reads its requestKey from this new viewModel.
                val dialogStream = resolver.build(nextActivity.currentModel)
                nextActivity.viewModel = dialogStream
                // The first lambda shows the dialog through showWhenReady and the second closes
                // the activity. The dialog is shown only on the path that runs the first lambda.
                nextActivity.startRequest(
                    nextActivity.viewModel.requestKey,
                    this,
                    false,
                    { showWhenReady(nextActivity) },
                    { this.finish() },
                )
            } else {
                showWhenReady(nextActivity)
            }
        } else {
            // When the path yields no dialog, nothing is shown and the activity closes.
            LogBridge.logAttribute(
                NativeStringDecoder.decodeString(byteArrayOf(), 165),
                NativeStringDecoder.decodeString(byteArrayOf(), 61),
            )
            finish()
        }
    }
}
