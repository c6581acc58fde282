/*
 * Produces one Fragment for an SDK tab as an Observable, after a chain of checks that each end the
 * call early with an error Observable instead of throwing. fragments() checks the request and
 * three AdTokenAlias conditions, then looks up an AnalyticsClient through ARouter. On success the
 * request passes through the activity's lifecycle transformer, becomes a FragmentHolder via the
 * companion's createFragment and is unwrapped to its Fragment.
 */
package app.fragment.loader

import com.alibaba.android.arouter.launcher.ARouter
import app.config.ConfigKeys
import app.base.AppContext
import app.base.BaseActivity
import app.cache.monitor.AdTokenAlias
import app.cache.monitor.environment.platform.TabConfig
import app.crypt.strings.StringDecoder
import app.log.core.Log2
import app.settings.model.ConfigTriple
import app.settings.model.sdk.AnalyticsClient
import app.settings.model.sdk.FragmentHolder
import androidx.fragment.app.Fragment
import com.jni.strings.NativeStringDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * Fragment加载器
 */
class FragmentLoader internal constructor(private val activityProvider: BaseActivity, private val request: TabConfig.SdkTab?) : FragmentSource {

    /**
     * The checks and the ARouter lookup run when this method is called, not on subscription; only
     * fragment creation is deferred into the stream.
     */
    override fun fragments(): Observable<Fragment> {
            // A null request fails before any other check, as a NullPointerException error.
            if (request == null) {
                Log2.verbose(
                    NativeStringDecoder.decodeString(byteArrayOf(), 252)
                )
                return Observable.error(NullPointerException(ConfigKeys.errorMessage()))
            }
            // Only a tab whose type equals the decoded expected value continues; the log line
            // appends the actual type followed by a closing bracket.
            if (request.type != NativeStringDecoder.decodeString(byteArrayOf(), 100)) {
                Log2.verbose(
                    StringBuilder()
                        .append(
                            NativeStringDecoder.decodeString(byteArrayOf(), 176)
                        )
                        .append(request.type)
                        .append("]")
                        .toString()
                )
                return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
            }
            // Each of the three AdTokenAlias checks that returns true reports status 4 through its
            // own report method, logs a ConfigKeys detail and returns an error, so the later
            // checks are skipped.
            if (AdTokenAlias.buildSignString(AppContext.application)) {
                AdTokenAlias.reportStatusA(4)
                Log2.verbose(
                    NativeStringDecoder.decodeString(byteArrayOf(), 10) + ConfigKeys.detailA()
                )
                return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
            }
            if (AdTokenAlias.readChannelFromAssets()) {
                AdTokenAlias.reportStatusB(4)
                Log2.verbose(
                    NativeStringDecoder.decodeString(byteArrayOf(), 66) + ConfigKeys.detailB()
                )
                return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
            }
            if (AdTokenAlias.shouldForce()) {
                AdTokenAlias.reportStatusC(4)
                Log2.verbose(
                    NativeStringDecoder.decodeString(byteArrayOf(), 111) + ConfigKeys.detailC()
                )
                return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
            }
            val serviceObj = ARouter.getInstance()
                .build(
                    NativeStringDecoder.decodeString(byteArrayOf(), 98)
                )
                .navigation()
            // A null navigation result or an object of another type fails the safe cast and yields
            // an error Observable.
            val service = serviceObj as? AnalyticsClient
                ?: return Observable.error(
                    IllegalStateException(
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 81)
                    )
                )

            // An exception from createFragment inside map reaches the subscriber as onError rather
            // than the caller of fragments().
            return Observable.just(request)
                .compose(activityProvider.lifecycleTransformer())
                .map { holder -> createFragment(service, this, holder) }
                .map { extractFragment(it) }
        }

    companion object {

        /**
         * Builds a ConfigTriple from the tab's sdkAppid, sdkCode and promoteId and asks the
         * service for a holder; any throwable is rethrown as a RuntimeException that keeps it as
         * the cause.
         */
        private fun createFragment(service: AnalyticsClient, fragmentLoader: FragmentLoader, request: TabConfig.SdkTab): FragmentHolder {
            return runCatching {
                service.loadFragment(
                    fragmentLoader.activityProvider,
                    ConfigTriple(
                        request.sdkAppid,
                        request.sdkCode,
                        request.promoteId
                    )
                )
            }.getOrElse { throwable ->
                throw RuntimeException(
                    StringDecoder.decodeAndDecrypt(byteArrayOf(), 2), throwable
                )
            }
        }

        private fun extractFragment(holder: FragmentHolder): Fragment {
            return holder.fragment
        }
    }
}
