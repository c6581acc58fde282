/*
 * Handles an incoming link by reading the intent's path and query, forwarding the user to another
 * screen and closing itself. A null or empty path is only logged before the activity finishes.
 * Paths with at least three slash-separated parts are matched against LocaleKey routes and sent
 * through ARouter with the route, the second path part and the query as string extras. Shorter
 * paths go to LocalizedStrings.translate, whose callback sets a stored flag and navigates to the
 * URL it returns. Views looked up by id are kept in viewCache43 until clearViews empties it.
 */
package com.app.deeplink

import android.app.Activity
import android.view.View
import app.base.BaseActivity
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.navigation.toast.RouterContext
import app.storage.kv.KeyValueStore
import app.ui.locale.LocaleKey
import app.ui.locale.LocalizedStrings
import com.jni.strings.NativeStringDecoder
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class DeepLinkActivity : BaseActivity() {

    companion object {
        private val router: Log2.TagLogger
            get() = Log2.getTagLogger(NativeStringDecoder.decodeString(byteArrayOf(), 95))
    }

    override fun clearViews() {
        viewCache43.clear()
    }

    val viewCache43: MutableMap<Int, View> = mutableMapOf()

    override fun findCachedView(id: Int): View? {
        // A miss falls back to findViewById; a null result is not stored, so a later call for the
        // same id searches again.
        var view = viewCache43[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache43[id] = view
            }
        }
        return view
    }

    override fun initView() {
        val deepLinkPath = intent.data?.path
        val queryText = intent.data?.query
        if (deepLinkPath.isNullOrEmpty()) {
            router.debugMessage(NativeStringDecoder.decodeString(byteArrayOf(), 243))
            finish()
            return
        }

        EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(), 171), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 109) to NativeStringDecoder.decodeString(byteArrayOf(), 174)))

        router.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 135) + deepLinkPath)
        // A leading slash yields an empty first element: "/a/b" splits to ["", "a", "b"], size 3,
        // so pathParts[1] is "a" and pathParts[2] is "b".
        val pathParts = deepLinkPath.split("/")
        when (pathParts.size >= 3) {
            true -> {
                router.fatalMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 60) + pathParts[1] + StringDecoder.decodeAndDecrypt(byteArrayOf(), 93) + pathParts[2])
                // Matching needs the route string to be exactly equal, and the first LocaleKey in
                // declaration order wins.
                val matchedRoute = LocaleKey.values().find { it.route == pathParts[1] }
                if (matchedRoute != null) {
                    ARouter.getInstance().build(StringDecoder.decodeAndDecrypt(byteArrayOf(), 218)).withString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 132), matchedRoute.route).withString(StringDecoder.decodeAndDecrypt(byteArrayOf(), 128), pathParts[2]).withString(NativeStringDecoder.decodeString(byteArrayOf(), 176), queryText).navigation()
                } else {
                    router.fatalMessage(NativeStringDecoder.decodeString(byteArrayOf(), 15) + deepLinkPath)
                }
                // Runs whether or not a route matched.
                finish()
            }
            else -> {
                // A path like "/a" splits to ["", "a"], size 2, and lands here; an empty result
                // leaves the activity open, since finish is only called inside the callback.
                LocalizedStrings.instance.translate(deepLinkPath, queryText) { resultUrl ->
                    if (resultUrl.isNotEmpty()) {
                        KeyValueStore.putValue(NativeStringDecoder.decodeString(byteArrayOf(), 75), true)

                        val routerContext = RouterContext(this@DeepLinkActivity)
                        val currentActivity: Activity = this@DeepLinkActivity
                        val routeRequest: Postcard = routerContext.getRouter().build(resultUrl)
                        // The activity is finished before navigation is issued, and the
                        // RouterContext's base context is passed to navigation.
                        currentActivity.finish()
                        routeRequest.navigation(routerContext.baseContext)
                    }
                }
            }
        }
    }
}
