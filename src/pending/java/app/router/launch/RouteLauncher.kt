/*
 * Records a route request in the shared RouteStore singleton and then navigates. navigate creates
 * the store if needed and reschedules its timeout runnable on the store's handler. It then writes
 * the request into the store's map under the write lock, so a later call with the same key
 * replaces the earlier request. Navigation goes through ContextRouter when a Context is passed, or
 * through ARouter otherwise.
 */
package app.router.launch

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import app.application.ContextRouter
import com.app.base.config.AppHolder
import com.app.route.RouteStore
import com.guard.text.codec.impl.StringCipher
import com.shield.strings.StringDecoder
import kotlin.jvm.JvmStatic

class RouteLauncher {
    data class RouteRequest(
        @JvmField var url: String,
    )

    companion object {
        init {
            StringCipher.decode(byteArrayOf(), 105)
        }

        @JvmStatic
        fun navigate(
            context: Context?,
            request: RouteRequest
        ) {
            // Keep the request in the in-memory store and restart its 8 s timer.
            val key = StringDecoder.decode(byteArrayOf(), 16)

            // The store is built with a null argument on first use, and later calls reuse it.
            if (RouteStore.instance == null) {
                RouteStore.instance = RouteStore(null)
            }
            val store = RouteStore.instance!!
            // Removing before posting leaves at most one pending timeout, so repeated calls push
            // the deadline to 8000 ms after the latest call.
            store.handler.removeCallbacks(store.timeoutRunnable)
            store.handler.postDelayed(store.timeoutRunnable, 8000L)
            // Unlocking in finally means a failing put cannot leave the write lock held for
            // readers.
            store.lock.writeLock().lock()
            try {
                store.requests[key] = request
            } finally {
                store.lock.writeLock().unlock()
            }

            // The URL is logged only when AppHolder.debug is set.
            if (AppHolder.debug) Log.i(StringDecoder.decode(byteArrayOf(), 133), StringDecoder.decode(byteArrayOf(), 188) + request.url)

            if (context != null) {
                // 有 Context 时通过 ContextRouter 导航
                val router = ContextRouter(context)
                // Navigation passes the router's baseContext to navigation rather than the
                // caller's context.
                router.navigator
                    .build(StringCipher.decode(byteArrayOf(), 57))
                    .navigation(router.baseContext)
            } else {
                // 兜底：使用 ARouter 直接导航
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), 156))
                    .navigation()
            }
        }

    }
}
