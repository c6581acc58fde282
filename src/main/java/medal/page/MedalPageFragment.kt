/*
 * Fragment reachable by router path that shows a title bar over a layout whose lifecycle observer
 * follows this fragment. Back-button visibility is read from the shared `ParamStore` instance.
 */
package medal.page

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.network.util.AnalyticsClient as AppContextHolder
import app.core.store.param.memory.ParamStore
import app.fragment.ui.setOnViewClick as click
import app.core.ui.fragment.BaseViewModelFragment
import app.viewmodel2.BaseViewModel
import app.ui.run.stub.RankListViewModel as MedalPageViewModel
import app.feature.medal.databinding.ItemHost
import com.didi.drouter.annotation.Router
import com.gallaren.treasure.R
import o0Oooo0.oO0oO.oO0OoOOO.oO0OoOOO.oO0OoOOO.oO0OoOOO

@Router(path = "/run_MedalUi_medal/page")
class MedalPageFragment : BaseViewModelFragment(R.layout.phj) {

    /**
     * The view model is scoped to the host activity, so fragments in the same activity share one
     * instance.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(requireActivity())[MedalPageViewModel::class.java]

    override fun initView() {
        // Registering the binding's observer ties it to this fragment's lifecycle events.
        lifecycle.addObserver((requireBinding() as ItemHost).lifecycleObserver)
        (requireBinding() as ItemHost).runBar.apply {
            // Creates the shared store on first use so the `!!` below cannot fail.
            if (ParamStore.instance == null) {
                ParamStore.instance = ParamStore(null)
            }
            ParamStore.instance!!.also {
                back.apply {
                    // Back button is shown only when the stored flag is true
                    isVisible = it.getValue(oO0OoOOO.oO0OoOOO(byteArrayOf(), 252)) as? Boolean ?: false
                }
                // The title is set from resources every time the view is initialised.
                title.text = AppContextHolder.application.resources.getString(R.string.fia)
            }
        }.back.click {
            // Tapping back finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }
}
