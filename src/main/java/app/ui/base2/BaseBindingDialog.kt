/*
 * Base for full-screen data-bound dialogs that run keyed requests through SubscriptionManager and
 * turn their callbacks into RewardManager updates. Subclasses supply the CountdownState models,
 * and onViewCreated builds viewModel from currentModel; its requestKey, sourceName and kindName
 * drive every later step. The usual path is verifyAndSubmit, then submitRequest, then
 * startRequest, whose handler sets mode on show, applies the result on reward and, on close, calls
 * submitInput or onCancel. submitInput always ends in onSubmitSuccess and a dismiss, either at
 * once or after a second keyed request closes or fails. retryCount, mode and loadCounter carry
 * state between these callbacks.
 */
package app.ui.base2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ads.loader2.AdController
import app.activitymanager.AppManager
import app.route.resolver.CountdownState
import app.crypt.strings.StringDecoder
import app.descriptor.table.TaskRequest
import app.selrevex.RewardManager
import app.events.impl.DefaultEventHandler
import app.lookup2.KeyResolver
import app.lookup2.PayloadRecord
import app.storage.kv.ToastUtil
import app.subscriptions.impl.SubscriptionManager
import app.ui.base.BaseBindingDialogFragment
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

abstract class BaseBindingDialog<Binding : ViewDataBinding> : BaseBindingDialogFragment<Binding>() {

    /**
     * Counts rewards on the load-more path; only the second and later ones apply a result.
     */
    var retryCount = 0
    /**
     * Amount from queryRewardAmount, shown in the custom toast and treated as the reward on close
     * when isLoadMore is true.
     */
    var mode = 0
    private var loadCounter = 0
    lateinit var viewModel: PayloadRecord
    /**
     * A single Toast built on the application context, so startRequest's close handler can cancel
     * what showToast displayed.
     */
    private val toast = Toast(AppManager.instance.getApplication())

    abstract fun createModel(): CountdownState?
    abstract fun applyModel(model: CountdownState)
    abstract val currentModel: CountdownState
    abstract val fallbackState: CountdownState?

    open fun isLoadMore(): Boolean = false

    open fun onSubmitSuccess() {}

    open val loadingView: View? get() = null

    open val isSilent: Boolean get() = false

    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so every method that reads it must run after this line or it
        // throws UninitializedPropertyAccessException.
        viewModel = KeyResolver.build(currentModel)
    }

    // The first two calls only show a message; later calls also reveal the loading view.
    private fun updateLoadingState() {
        if (++loadCounter == 1 || loadCounter == 2) {
            ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 191))
        } else {
            showLoadingView()
            ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 196))
        }
    }

    private fun showLoadingView() {
        val view = loadingView
        // Returns early when the view is already visible; a null loadingView makes the next line
        // do nothing.
        if (view != null && view.visibility == View.VISIBLE) return
        loadingView?.visibility = View.VISIBLE
    }

    open fun onCancelled() {}

    private fun showToast(code: Int) {
        val view = LayoutInflater.from(AppManager.instance.getApplication())
            .inflate(R.layout.q5k, null)
        (view.findViewById<TextView>(R.id.xcy)).text = code.toString() + NativeStringDecoder.decodeString(byteArrayOf(), 11)
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun startRequest(
        key: String,
        owner: LifecycleOwner? = null,
        silent: Boolean = true,
        onCancel: () -> Unit = {},
        onFailed: () -> Unit = {},
    ) {
        // Without an owner, the subscription is tied to this dialog.
        SubscriptionManager.getInstance().registerSubscriber(owner ?: this, key, object : DefaultEventHandler() {
            override fun onReward(request: TaskRequest) {
                super.onReward(request)
                // An EMPTY model ignores rewards entirely.
                if (currentModel == CountdownState.EMPTY) return
                if (isLoadMore()) {
                    retryCount++
                    if (retryCount > 1) {
                        RewardManager.applyRewardResult(viewModel.kindName, true)
                    }
                } else {
                    // pendingGold is read before applyRewardResult so that, for a RUNNING model,
                    // the earlier value can be added back.
                    val gold = RewardManager.pendingGold
                    RewardManager.applyRewardResult(viewModel.kindName)
                    if (currentModel == CountdownState.RUNNING) {
                        RewardManager.addPendingGold(gold)
                    }
                }
            }

            override fun onClose(request: TaskRequest) {
                super.onClose(request)
                // A zero amount counts as failure: onFailed runs only when not silent, and a
                // message is shown either way.
                val gold = if (isLoadMore()) mode else RewardManager.pendingGold
                if (gold == 0) {
                    if (!silent) onFailed()
                    ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 199))
                } else {
                    toast.cancel()
                    // With the default silent = true, a closed request with a reward goes straight
                    // to submitInput.
                    if (silent) submitInput() else onCancel()
                }
            }

            override fun onFail(request: TaskRequest) {
                super.onFail(request)
                if (!silent) onFailed()
                onCancelled()
                updateLoadingState()
            }

            override fun onShow(request: TaskRequest) {
                super.onShow(request)
                // On the load-more path, mode is queried only before the first reward, so later
                // shows reuse the earlier amount.
                if (!isLoadMore() || retryCount == 0) {
                    mode = RewardManager.queryRewardAmount(viewModel.kindName, request.mode.toDouble())
                }
                showToast(mode)
            }
        })
    }

    fun submitInput() {
        val sourceName = viewModel.sourceName
        if (sourceName.isEmpty()) {
            onSubmitSuccess()
            dismissAllowingStateLoss()
            return
        }
        // A priority of zero or less finishes at once instead of waiting for the sourceName
        // request.
        if (AdController.getInstance().getPriority(sourceName) <= 0) {
            SubscriptionManager.getInstance().unregisterSubscriber(this, sourceName, DefaultEventHandler())
            onSubmitSuccess()
            dismissAllowingStateLoss()
        } else {
            // Both close and fail end the dialog the same way, so submitInput always finishes once
            // this request settles.
            SubscriptionManager.getInstance().registerSubscriber(this, sourceName, object : DefaultEventHandler() {
                override fun onClose(request: TaskRequest) {
                    super.onClose(request)
                    onSubmitSuccess()
                    dismissAllowingStateLoss()
                }

                override fun onFail(request: TaskRequest) {
                    super.onFail(request)
                    onSubmitSuccess()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    fun verifyAndSubmit() {
        // A blocked kindName shows a message and dismisses without any request.
        if (RewardManager.isRewardBlocked(viewModel.kindName)) {
            ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 255))
            dismissAllowingStateLoss()
        } else {
            submitRequest()
        }
    }

    fun submitRequest() {
        val key = viewModel.requestKey
        if (key.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        if (AdController.getInstance().getPriority(key) <= 0) {
            // The handler passed here starts the request on onReady and advances the loading
            // counter on onFail; a positive priority starts it directly.
            SubscriptionManager.getInstance().unregisterSubscriber(this, key, object : DefaultEventHandler() {
                override fun onReady(request: TaskRequest) {
                    super.onReady(request)
                    startRequest(key)
                }

                override fun onFail(request: TaskRequest) {
                    super.onFail(request)
                    updateLoadingState()
                }
            })
        } else {
            startRequest(key)
        }
    }
}
