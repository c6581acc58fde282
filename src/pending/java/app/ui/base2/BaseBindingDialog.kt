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

    var retryCount = 0
    var mode = 0
    private var loadCounter = 0
    lateinit var viewModel: PayloadRecord
    private val toast = Toast(AppManager.instance.getApplication())

    abstract fun createModel(): CountdownState
    abstract fun applyModel(model: CountdownState)
    abstract fun getCurrentModel(): CountdownState
    abstract fun restoreModel(): CountdownState
    open fun fallbackModel(): CountdownState? = null

    open fun isLoadMore(): Boolean = false

    open fun onSubmitSuccess() {}

    open fun getLoadingView(): View? = null

    open fun isSilent(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = KeyResolver.instance.build(getCurrentModel())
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
        val view = getLoadingView()
        if (view != null && view.visibility == View.VISIBLE) return
        getLoadingView()?.visibility = View.VISIBLE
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
        SubscriptionManager.getInstance().registerSubscriber(owner ?: this, key, object : DefaultEventHandler() {
            override fun onLoadSuccess(request: TaskRequest) {
                super.onLoadSuccess(request)
                if (getCurrentModel() == CountdownState.EMPTY) return
                if (isLoadMore()) {
                    retryCount++
                    if (retryCount > 1) {
                        RewardManager.applyRewardResult(viewModel.kindName, true)
                    }
                } else {
                    val gold = RewardManager.pendingGold
                    RewardManager.applyRewardResult(viewModel.kindName)
                    if (getCurrentModel() == CountdownState.RUNNING) {
                        RewardManager.addPendingGold(gold)
                    }
                }
            }

            override fun onLoadFailed(request: TaskRequest) {
                super.onLoadFailed(request)
                val gold = if (isLoadMore()) mode else RewardManager.pendingGold
                if (gold == 0) {
                    if (!silent) onFailed()
                    ToastUtil.show(StringDecoder.decodeAndDecrypt(byteArrayOf(), 199))
                } else {
                    toast.cancel()
                    if (silent) submitInput() else onCancel()
                }
            }

            override fun onLoadError(request: TaskRequest) {
                super.onLoadError(request)
                if (!silent) onFailed()
                onCancelled()
                updateLoadingState()
            }

            override fun onLoadUpdated(request: TaskRequest) {
                super.onLoadUpdated(request)
                if (!isLoadMore() || retryCount == 0) {
                    mode = RewardManager.queryRewardAmount(viewModel.kindName, request.mode)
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
        if (AdController.getInstance().getPriority(sourceName) <= 0) {
            SubscriptionManager.getInstance().unregisterSubscriber(this, sourceName, DefaultEventHandler())
            onSubmitSuccess()
            dismissAllowingStateLoss()
        } else {
            SubscriptionManager.getInstance().registerSubscriber(this, sourceName, object : DefaultEventHandler() {
                override fun onLoadFailed(request: TaskRequest) {
                    super.onLoadFailed(request)
                    onSubmitSuccess()
                    dismissAllowingStateLoss()
                }

                override fun onLoadError(request: TaskRequest) {
                    super.onLoadError(request)
                    onSubmitSuccess()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    fun verifyAndSubmit() {
        if (RewardManager.isRewardBlocked(viewModel.kindName)) {
            ToastUtil.show(NativeStringDecoder.decodeString(byteArrayOf(), 255))
            dismissAllowingStateLoss()
        } else {
            submitRequest()
        }
    }

    fun submitRequest() {
        val key = viewModel.payloadText
        if (key.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        if (AdController.getInstance().getPriority(key) <= 0) {
            SubscriptionManager.getInstance().unregisterSubscriber(this, key, object : DefaultEventHandler() {
                override fun onRetry(request: TaskRequest) {
                    super.onRetry(request)
                    startRequest(key)
                }

                override fun onLoadError(request: TaskRequest) {
                    super.onLoadError(request)
                    updateLoadingState()
                }
            })
        } else {
            startRequest(key)
        }
    }
}
