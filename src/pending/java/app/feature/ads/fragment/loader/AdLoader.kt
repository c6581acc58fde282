/*
 * Picks and builds the fragment for an ad slot and hands it back as an RxJava Observable, or as an
 * error Observable when no fragment can be made. AdLoader.fragments first runs three AppConfig
 * checks, any of which ends in an error, then reads the AdConfig from RemoteConfig. Depending on
 * that config, it routes to NavigationFragmentSource, which fetches a FragmentFactory through the
 * router, or to buildFragmentObservable, which uses FragmentRegistry's factory. Without a usable
 * config it falls back to a synthesized AdConfig when the node allows it.
 */
package app.feature.ads.fragment.loader

import app.base.core.binding.mapper.keys.ConfigKeys
import app.log.core.Log2
import app.base.AppContext
import app.crypt.strings.codec.impl.StringDecoder
import app.feature.ads.monitor.AppConfig
import app.cache.monitor.ExternalCacheFlag
import app.cache.monitor.config.RemoteConfig
import app.cache.monitor.environment.platform.AdConfig
import app.cache.monitor.environment.platform.AdConfigWrapper
import app.feature.ads.monitor.remote.config.RouteConfig
import app.feature.ads.settings.model.FragmentFactory
import com.jni.strings.NativeStringDecoder
import FenviRio.iIiLlLIi1i1l.Ill1iIL11li.Ill1iIL11li.FenviRio.Ill1iIL11li
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * isPreferCached picks the factory variant, isAllowRetry and isKeepState are copied into the
 * registry request, and showBack becomes the navigation mode passed to both fragment paths.
 */
class AdLoader(
    val node: RouteConfig.RouteSpec?,
    val owner: LifecycleOwner,
    val showBack: Boolean,
    val isPreferCached: Boolean,
    val isAllowRetry: Boolean = false,
    val isKeepState: Boolean = false
) : FragmentSource {

    /**
     * Reads the remote config on each call; node is not consulted, and a missing config yields
     * null.
     */
    fun findRouteEntry(): AdConfig? {
        val root = RemoteConfig.loadConfig()
        val match = root?.adConfig
        return match
    }

    /**
     * Factory exceptions are swallowed, so a missing factory, a throwing factory and a null result
     * all end in the same error Observable, whose message has isPreferCached appended.
     */
    private fun buildFragmentObservable(adInfo: AdConfig?, navigationMode: Boolean): Observable<Fragment?> {
        var fragment: Fragment? = null
        try {
            val factory = FragmentRegistry.fragmentFactory
            if (factory != null) {
                // 0 selects the cached variant, 1 the fresh one
                fragment = factory.apply(
                    if (isPreferCached) 0 else 1,
                    FragmentRegistry.FragmentRequest(
                        adInfo,
                        navigationMode,
                        isAllowRetry
                    ).also { it.selected = isKeepState }
                )
            }
        } catch (e: Exception) {
            // a failing factory is reported as the error below
        }
        // The cast widens the element type so that just() yields Observable<Fragment?>, matching
        // the error branch.
        return fragment?.let { Observable.just(it as Fragment?) } ?: Observable.error<Fragment?>(IllegalStateException(NativeStringDecoder.decode(byteArrayOf(), 69) + isPreferCached))
    }

    /**
     * The order matters: node validation and the three AppConfig checks come before any config
     * lookup, and the first one that fails returns an error without touching the factories.
     */
    override fun fragments(): Observable<Fragment?>? {
        // Rejects a node whose type is null or empty and also differs from the decoded value; a
        // null node skips this check.
        if (node != null && (node.type == null || node.type!!.isEmpty()) && node.type != StringDecoder.decodeAndDecrypt(byteArrayOf(), 117)) {
            Log2.verbose(NativeStringDecoder.decode(byteArrayOf(), 249) + node.type + "]")
            return Observable.error<Fragment?>(IllegalStateException(ConfigKeys.ERROR_MESSAGE))
        }
        // Each failing check passes 13 to its own AppConfig flag call, logs a diagnose message,
        // and returns the shared ERROR_MESSAGE error.
        if (AppConfig.buildSignString(AppContext.application)) {
            AppConfig.checkFlagA(13)
            Log2.verbose(StringDecoder.decodeAndDecrypt(byteArrayOf(), 71) + ConfigKeys.DIAGNOSE_MESSAGE)
            return Observable.error<Fragment?>(IllegalStateException(ConfigKeys.ERROR_MESSAGE))
        } else if (AppConfig.readChannelFromAssets()) {
            AppConfig.checkFlagB(13)
            Log2.verbose(NativeStringDecoder.decode(byteArrayOf(), 153) + ConfigKeys.CHANNEL_DIAGNOSE_MESSAGE)
            return Observable.error<Fragment?>(IllegalStateException(ConfigKeys.ERROR_MESSAGE))
        } else if (AppConfig.checkFlagD()) {
            AppConfig.checkFlagC(13)
            Log2.verbose(NativeStringDecoder.decode(byteArrayOf(), 182) + ConfigKeys.FLAG_DIAGNOSE_MESSAGE)
            return Observable.error<Fragment?>(IllegalStateException(ConfigKeys.ERROR_MESSAGE))
        } else {
            val configEntry = findRouteEntry()
            // A config counts only when its sdkType is non-empty; an isSdkTypeMatchA config goes
            // to the router-based source, and any other goes to the registry factory.
            if (configEntry != null && !configEntry.sdkType.isNullOrEmpty()) {
                if (configEntry.isSdkTypeMatchA) {
                    val endpoint = AdConfigWrapper(configEntry)
                    val navigationSrc: FragmentSource = NavigationFragmentSource(owner, endpoint, showBack)
                    return navigationSrc.fragments()
                } else if (configEntry.isSdkTypeMatchC) {
                    return buildFragmentObservable(configEntry, showBack)
                }
                return buildFragmentObservable(configEntry, showBack)
            }
            // Fallback when no usable config exists: a node with a non-empty name, or with the
            // decoded type, gets a fresh AdConfig whose only set field is sdkType.
            if (node != null && (!node.name.isNullOrEmpty() || node.type == StringDecoder.decodeAndDecrypt(
                    byteArrayOf(), 232
                ))
            ) {
                Log2.trace(NativeStringDecoder.decode(byteArrayOf(), 77))
                val cfg = AdConfig()
                cfg.sdkType = NativeStringDecoder.decode(byteArrayOf(), 42)
                return buildFragmentObservable(cfg, showBack)
            }
            // When configEntry is null, string concatenation puts the text "null" into the
            // message.
            return Observable.error<Fragment?>(IllegalStateException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 76) + configEntry?.sdkType + "]"))
        }
    }

    /**
     * navigationNode decides whether each emitted fragment is wrapped by the same provider that
     * created it.
     */
    class NavigationFragmentSource(
        val owner: LifecycleOwner, private val adInfo: AdConfigWrapper, private val navigationNode: Boolean
    ) : FragmentSource {
        override fun fragments(): Observable<Fragment?>? {
            Log2.getTagLogger(StringDecoder.decodeAndDecrypt(byteArrayOf(), 174))
                .info(NativeStringDecoder.decode(byteArrayOf(), 102) + adInfo)
            val routerUri = Ill1iIL11li.i1llliLlLl()
                .Ill1iIL11li(StringDecoder.decodeAndDecrypt(byteArrayOf(), 33))
            val postcard = routerUri
            // navigation() can return anything, so a null result or any object that is not a
            // FragmentFactory ends in an error.
            val rawProvider: Any? = postcard.navigation()
            val provider = rawProvider as? FragmentFactory
            if (provider == null) {
                return Observable.error<Fragment?>(IllegalStateException(StringDecoder.decodeAndDecrypt(byteArrayOf(), 118)))
            }
            // configure runs before create, so the provider holds the app keys and cache flag
            // before building the fragment.
            provider.configure(
                AppContext.application, adInfo.code,
                adInfo.appKey,
                adInfo.appId, ExternalCacheFlag.isEnabled
            )
            val fragment = provider.create(
                adInfo.listMsg,
                adInfo.primaryToken,
                adInfo.secondaryToken,
                adInfo.videoBack,
                adInfo.videoBase,
                adInfo.relatedMsg
            )
            // The owner is set before buildObservable, so the lifecycle owner is in place before
            // the observable is built.
            fragment.owner = owner
            var fragmentObservable = fragment.buildObservable()
            if (navigationNode) {
                // map wraps each emitted fragment through provider.wrap; when navigationNode is
                // false, fragments pass through unchanged.
                fragmentObservable = fragmentObservable.map<Fragment?>(Function { inner ->
                    wrapFragment(
                        provider,
                        inner
                    )
                })
                return fragmentObservable
            }
            return fragmentObservable
        }

        private fun wrapFragment(provider: FragmentFactory, inner: Fragment): Fragment {
            return provider.wrap(inner)
        }
    }
}
