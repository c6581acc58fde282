package app.tabs.fragment.loader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.cache.monitor.config.RemoteConfig
import app.cache.monitor.environment.platform.TabConfig
import app.config.ConfigKeys
import app.fragment.loader.FragmentLoader
import io.reactivex.rxjava3.core.Observable

/** Finds a content tab's SDK settings in the remote config and has the loader make its page. */
object TabHelper {

    /** The settings of the tab named [tabKey] (the config's names: tab1 to tab4), if the config has them. */
    fun getSdkTab(tabKey: String): TabConfig.SdkTab? {
        val tabs = RemoteConfig.loadConfig()?.tabConfig ?: return null
        return when (tabKey) {
            "tab1" -> tabs.tab1
            "tab2" -> tabs.tab2
            "tab3" -> tabs.tab3
            "tab4" -> tabs.tab4
            else -> null
        }
    }

    /** The loader's page for [tab]; the loader ties it to the activity, which must be one of the app's. */
    fun createObservable(activity: FragmentActivity, tab: TabConfig.SdkTab): Observable<Fragment> {
        val host = activity as? BaseActivity
            ?: return Observable.error(IllegalStateException(ConfigKeys.errorMessage()))
        return FragmentLoader(host, tab).fragments()
    }
}
