/*
 * Wraps the Router and FragmentCache singletons for route navigation. The navigation helpers
 * follow one pattern: get a Fragment, either from a factory or by routing to a path, store it in
 * FragmentCache under a decoded key, and then navigate to the target route. The cache write always
 * comes before navigation. The typed getters cast the navigation result with as?, so a type
 * mismatch gives null.
 */
package app.navigation.toast

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jni.strings.NativeStringDecoder
import com.alibaba.android.arouter.facade.Postcard

import app.crypt.strings.codec.impl.StringDecoder
import app.core.lib.common.util.cache.FragmentCache
import app.routing.base.core.launcher.Router

/**
 * 创建路由器上下文
 */
inline fun createRouter(context: Context): RouterContext {
    return RouterContext(context)
}
/**
 * 获取Router单例
 */
inline fun getRouter(): Router {
    return Router.getInstance()
}
/**
 * 便捷的作用域函数 - 以FragmentCache单例执行代码块
 */
inline fun withRouter(block: (FragmentCache) -> Unit) {
    block(FragmentCache.instance())
}
/**
 * 扩展函数 - 从Fragment创建RouterContext
 */
inline fun Fragment.createRouter(): RouterContext {
    // requireActivity() throws if this Fragment is not attached to an activity, so call it only
    // after attachment.
    return createRouter(requireActivity())
}
/**
 * 扩展函数 - 缓存工厂创建的Fragment后跳转到目标路由
 */
@Deprecated(message = "使用[ArouterContext]来跳")
inline fun Router.navigateWithFragment(
    path: String,
    fragmentFactory: () -> Fragment
) {
    val fragment = fragmentFactory()
    // The put runs before navigation(), so the entry already exists when the target route is
    // built.
    FragmentCache.instance().put(NativeStringDecoder.decodeString(byteArrayOf(), 174), fragment)
    Router.getInstance().build(path).navigation()
}
/**
 * 扩展函数 - 通过路由获取Fragment实例,类型不符时返回null
 */
inline fun <reified T : Fragment> Router.getFragment(path: String): T? {
    return Router.getInstance().build(path).navigation() as? T
}
/**
 * 扩展函数 - 从FragmentCache单例读取对象,类型不符时返回null
 */
inline fun <reified T : Any> FragmentCache.restoreObject(key: Any): T? {
    return FragmentCache.instance().get(key) as? T
}
/**
 * 扩展函数 - 从FragmentCache单例读取对象,非空时重新写入缓存
 */
inline fun <T> FragmentCache.resolveObject(key: Any): T {
    val cache = FragmentCache.instance()
    val cached = cache.get(key)

    // Only a non-null value is written back. A missing key leaves the cache unchanged and returns
    // null.
    if (cached != null) {
        cache.put(key, cached)
    }

    @Suppress("UNCHECKED_CAST")
    return cached as T
}
/**
 * 扩展函数 - 构建Postcard时的键值对注入
 * 简化参数传递
 */
inline fun Postcard.withExtras(block: Bundle.() -> Unit): Postcard {
    // The block edits the Postcard's own extras Bundle in place, and returning this keeps the
    // builder chain usable.
    this.getExtras().apply(block)
    return this
}
/**
 * 扩展函数 - 配置Postcard后导航
 * 返回Fragment实例,类型不符时返回null
 */
inline fun <reified T : Fragment> Router.navigateTyped(
    path: String,
    block: Postcard.() -> Unit
): T? {
    val postcard = Router.getInstance().build(path)
    // The block runs before navigation() so that the extras it sets apply to this navigation.
    postcard.block()
    val instance = postcard.navigation()
    return instance as? T
}
/**
 * 扩展函数 - 缓存工厂创建的Fragment并通过RouterContext导航
 */
inline fun RouterContext.showCachedFragment(
    routePath: String,
    fragmentFactory: () -> Fragment
) {
    val fragment = fragmentFactory()
    FragmentCache.instance().put(StringDecoder.decodeAndDecrypt(byteArrayOf(), 32), fragment)
    // Unlike the Router helpers, this passes the RouterContext's baseContext to navigation().
    router().build(routePath)
        .navigation(baseContext)
}
/**
 * 扩展函数 - 通过路由获取Fragment并缓存,再跳转到目标路由
 * 获取不到Fragment时不跳转
 */
@Deprecated(message = "使用[ArouterContext]来跳")
fun Router.navigateWithRoutedFragment(
    routePath: String,
    fragmentPath: String
) {
    // If the route yields null or a non-Fragment, the ?: return exits, so nothing is cached and
    // there is no navigation.
    val fragment = getRouter().build(fragmentPath).navigation() as? Fragment ?: return
    FragmentCache.instance().put(NativeStringDecoder.decodeString(byteArrayOf(), 253), fragment)
    Router.getInstance().build(routePath).navigation()
}
/**
 * 扩展函数 - 通过路由获取Fragment并缓存,再通过RouterContext导航
 * 获取不到Fragment时不导航
 */
inline fun RouterContext.showFragment(
    routePath: String,
    fragmentPath: String
) {
    val fragment = getRouter().build(fragmentPath).navigation() as? Fragment ?: return
    FragmentCache.instance().put(StringDecoder.decodeAndDecrypt(byteArrayOf(), 254), fragment)
    router().build(routePath)
        .navigation(baseContext)
}
