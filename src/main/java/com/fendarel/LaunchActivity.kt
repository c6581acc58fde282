/*
 * Reads a launch mode, route path and parameter from the intent, then runs two steps in order on a
 * serial job queue that is drained in the activity's coroutine scope. The first step suspends
 * until the screen picked by the mode lets it resume: the loading fragment emits, the link opener
 * reports a closed or unsupported state, or, for any other mode, at once. The second step asks
 * LocalizedStrings to translate path and param into a route; on a non-empty result it stores a
 * flag, finishes this activity and navigates there.
 */
package com.fendarel

import app.animation.handler.impl.core.RhAnimationHandlerImpl
import app.cache.monitor.EventBridge
import app.business.common.launch.route.LaunchMode
import app.ui.locale.LocalizedStrings
import app.crypt.strings.decode.util.StringDecoder
import app.base.BaseActivity
import app.navigation.toast.RouterContext
import app.storage.kv.KeyValueStore
import app.taskqueue.AdError2 as SerialJobQueue
import app.log.core.Log2
import app.framework.base.config.keys.values.ConfigKeys
import app.ads.api.ValueConsumer
import app.descriptor.table.AdLoadResult
import app.ui.loading2.LoadingFragment
import app.dialog.LinkOpener
import app.crashlog.StatusBarUtils
import com.alibaba.android.arouter.facade.Postcard
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class LaunchActivity : BaseActivity() {

    /**
     * Compared with LaunchMode values in the first queued task; stays empty when the extra is
     * absent.
     */
    @JvmField
    var mode = ""
    @JvmField
    var path = ""
    @JvmField
    var param = ""

    override fun initView() {
        RhAnimationHandlerImpl.getInstance().register(this)

        // Missing extras become empty strings, so an absent mode falls into the else branch and
        // resumes at once.
        mode = intent.getStringExtra(NativeStringDecoder.decodeString(byteArrayOf(), 111))?:""
        path = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 179))?:""
        param = intent.getStringExtra(NativeStringDecoder.decodeString(byteArrayOf(), 149))?:""

        StatusBarUtils.setImmersiveSticky(window)

        val scope = getScope()
        val queue = SerialJobQueue.create()

        // Waits until the screen chosen by the launch mode lets the queue go on
        queue.enqueue(object : SerialJobQueue.QueueTask() {
            override suspend fun execute(): Boolean = suspendCoroutine { cont ->
                val safeCont = SerialJobQueue.OnceContinuation(cont)
                when (mode) {
                    // Every onNext from the fragment resumes through safeCont, not through cont
                    // directly.
                    LaunchMode.LOADING.value -> LoadingFragment.newInstance().showIn(supportFragmentManager)
                        .subscribeBy(
                            onNext = { safeCont.resume(true) },
                        )

                    LaunchMode.LINK.value -> {
                        val link = StringDecoder.decode(byteArrayOf(), 213)
                        LinkOpener.openUrl(
                            this@LaunchActivity,
                            link,
                            callback = StateConsumer<AdLoadResult>(safeCont)
                        )
                    }

                    else -> safeCont.resume(true)
                }
            }
        })

        queue.enqueue(object : SerialJobQueue.QueueTask() {
            override suspend fun execute(): Boolean {
                LocalizedStrings.instance.translate(
                    path,
                    param,
                ) { result ->
                    if (result.isNotEmpty()) {
                        KeyValueStore.putValue(
                            StringDecoder.decode(byteArrayOf(), 137),
                            true
                        )
                        val routerContext = RouterContext(this@LaunchActivity)
                        val postcard: Postcard = routerContext.getRouter().build(result)
                        // The router context wraps this activity, and navigation is given that
                        // context's baseContext after finish has been called.
                        this@LaunchActivity.finish()
                        postcard.navigation(routerContext.baseContext)
                    }
                }
                // Returns false right after starting translate, without waiting for its callback.
                return false
            }
        })

        // Draining starts only after both tasks are queued, so the translate step always follows
        // the mode step.
        scope.launch { queue.drainTasks() }
    }


    /**
     * SHOWN and CLICKED only post messages, CLOSED and LINK_NOT_SUPPORTED resume the continuation
     * with true, and any other state, null included, is ignored.
     */
    class StateConsumer<T>(
        private val continuation: Continuation<Boolean>
    ): ValueConsumer<AdLoadResult> {
        fun onState(state: AdLoadResult?) {
            when (state) {
                AdLoadResult.SHOWN -> EventBridge.showMessage(ConfigKeys.adShown())

                AdLoadResult.CLICKED -> EventBridge.showMessage(ConfigKeys.adClicked())

                AdLoadResult.CLOSED, AdLoadResult.LINK_NOT_SUPPORTED -> {
                    /* resume outer coroutine */
                    continuation.resume(true)
                }

                else -> Unit
            }
        }

        override fun accept(t: AdLoadResult) {
            // The nullable cast lets any value reach the else branch of onState.
            onState(t as AdLoadResult?)
        }
    }

    companion object {
        /**
         * The getter runs on each access, so each read calls getTagLogger again.
         */
        private val navigator: Log2.TagLogger
            get() = Log2.getTagLogger(StringDecoder.decode(byteArrayOf(), 75))

    }
}
