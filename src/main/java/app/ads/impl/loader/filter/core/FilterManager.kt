package app.ads.impl.loader.filter.core

import androidx.lifecycle.MutableLiveData
import app.ads.api.DashboardFragment
import app.banner.view.LabelBundle
import app.descriptor.table.EntryTable

/** The ad filter: the entry table and labels built into the app, and the last result (whether ads may show). */
class FilterManager private constructor() {
    val builtInEntryTable = EntryTable()
    val builtInLabels = LabelBundle()
    val cachedValue = MutableLiveData<DashboardFragment>()

    companion object {
        private val instance = FilterManager()

        @JvmStatic
        fun getInstance(): FilterManager = instance
    }
}
