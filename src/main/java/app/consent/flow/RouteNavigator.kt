/*
 * Wraps ARouter so that each function builds a Postcard, attaches one string extra, and navigates
 * from the given context. The three short functions use a fixed path and put the caller's string
 * under a single key. The configurator variants also let the caller adjust the Postcard before
 * navigation starts.
 */
@file:JvmName("RouteNavigator")

package app.consent.flow

import android.content.Context
import app.crypt.strings.decode.impl.StringDecoder
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.jni.strings.NativeStringDecoder

/**
 * Despite the parameter name, route becomes the extra's value here, not the navigation path.
 */
fun navigate(context: Context, route: String) {
    navigateWithLog(context, NativeStringDecoder.decode(byteArrayOf(), 14), route)
}

fun navigateSimple(context: Context, param: String) {
    navigateWithLog(context, NativeStringDecoder.decode(byteArrayOf(), 91), param)
}

fun navigateWithParam(context: Context, param: String) {
    navigateWithLog(context, StringDecoder.decode(byteArrayOf(), 44), param)
}

/**
 * The route argument is the ARouter path, and param is stored as a string extra under a fixed key.
 */
fun navigateWithLog(context: Context, route: String, param: String) {
    val router = ARouter.getInstance()
    router.build(route).withString(NativeStringDecoder.decode(byteArrayOf(), 36), param).navigation(context)
}

fun navigateWithConfiguration(
    context: Context,
    route: String,
    callback: (Postcard) -> Unit
) {
    navigateWithLogAndCallback(context, StringDecoder.decode(byteArrayOf(), 251), route, callback)
}

fun navigateWithPathSegment(
    context: Context,
    path: String,
    configurator: (Postcard) -> Unit
) {
    navigateWithLogAndCallback(context, NativeStringDecoder.decode(byteArrayOf(), 231), path, configurator)
}

fun navigateWithBuilder(
    context: Context,
    path: String,
    builder: (Postcard) -> Unit
) {
    navigateWithLogAndCallback(context, NativeStringDecoder.decode(byteArrayOf(), 91), path, builder)
}

/**
 * The tag argument becomes the extra's value. The callback runs after that extra is set and before
 * navigation, so it can add extras or replace that one.
 */
fun navigateWithLogAndCallback(
    context: Context,
    route: String,
    tag: String,
    callback: (Postcard) -> Unit
) {
    val router = ARouter.getInstance()
    val config = router.build(route).withString(StringDecoder.decode(byteArrayOf(), 161), tag)
    callback.invoke(config)
    config.navigation(context)
}
