package app.settings.model.sdk

import app.base.BaseActivity
import app.settings.model.ConfigTriple

/** The content SDK's service, found by route: it makes a tab's page for the SDK ids. */
interface AnalyticsClient {
    fun loadFragment(activity: BaseActivity, config: ConfigTriple): FragmentHolder
}
