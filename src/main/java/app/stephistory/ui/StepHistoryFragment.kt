/*
 * Shows a list of per-record step counts with their formatted dates, plus two derived totals. On
 * view setup it attaches a MultiTypeAdapter to the recycler view and then observes the events of a
 * controller built lazily through RouterHelper. Each emission rebuilds the item list from scratch
 * and recomputes the running sum held in totalSteps. The totals are shown floor-rounded through
 * the companion's formatFloor helper, and the title bar's back button finishes the host activity.
 */
package app.stephistory.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import app.lib.router.core.RouterHelper
import app.lib.text.codec.impl.StringCipher
import app.data.db.ActivityController as RunController
import app.fragment.ui.setOnViewClick as onClick
import app.ui.base.fragment.BaseBindingFragment
import app.ui.run.stub.RankListViewModel as StepHistoryViewModel
import app.ui.histogram.databinding.HistoryFragmentBinding
import app.network.util.AnalyticsClient as AppContextHolder
import app.reward.ui.RewardItem
import app.reward.ui.RewardItemAdapter as ItemBinder
import app.ui.density.ResourceHelper
import com.didi.drouter.annotation.Router
import com.gallaren.treasure.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Router(path = "/stepHis/component/his")
class StepHistoryFragment :
    BaseBindingFragment<HistoryFragmentBinding, StepHistoryViewModel>(R.layout.hml) {

    /**
     * Sum of currentStep for the latest emission only; it is reset at the start of every emission
     * so repeated emissions do not pile up.
     */
    private var totalSteps = DEFAULT_TOTAL

    private val historyAdapter by lazy {
        MultiTypeAdapter().apply {
            register(RewardItem::class.java, ItemBinder())
        }
    }

    private val viewModelLazy by lazy {
        val v = RouterHelper.newBuilder(byteArrayOf(), 34, "", RunController::class.java)
        if ("".isNotEmpty()) {
            v.extras.tag = ""
        }
        // The cast is nullable, so a null build makes the safe-call chain in setupViews skip
        // observing entirely.
        v.build() as RunController?
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModelLazy?.events?.observe(viewLifecycleOwner) { state ->
            val steps = state.steps
            // Hidden on every emission, even when steps is null or empty.
            binding.emptyView.visibility = View.GONE

            val items = mutableListOf<RewardItem>()
            totalSteps = DEFAULT_TOTAL

            // Null or empty steps leave an empty list and both totals at zero.
            steps?.forEach { step ->
                val dateStr = SimpleDateFormat(
                    StringCipher.decode(byteArrayOf(), 120),
                    Locale.getDefault()
                ).format(Date(step.lastUpdate))

                items.add(
                    RewardItem(
                        dateStr, ResourceHelper.getFormattedString(
                            R.string.k9k,
                            step.currentStep.toString()
                        )
                    )
                )

                totalSteps += step.currentStep
            }

            historyAdapter.items = items
            // Example: 3000 steps gives 3000 / 1500.0 = 2.0 here and 3000 * 0.04 = 120.0 below,
            // before formatting.
            binding.tvSteps.text = totalSteps.div(1500.0).formatFloor()
            binding.tvCalories.text = totalSteps.times(0.04).formatFloor()
        }

        binding.titleBar.back.onClick { requireActivity().finish() }
        binding.titleBar.title.text = AppContextHolder.application.resources.getString(R.string.lm1)
    }

    override fun createViewModel(): StepHistoryViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment.
        return ViewModelProvider(this)[StepHistoryViewModel::class.java]
    }

    companion object {
        const val DEFAULT_TOTAL = 0

        /**
         * FLOOR rounding drops extra digits toward negative infinity, so a shown value is never
         * above the computed one.
         */
        private fun Double.formatFloor(): String {
            val df = DecimalFormat(StringCipher.decode(byteArrayOf(), 245))
            df.roundingMode = RoundingMode.FLOOR
            return df.format(this)
        }
    }
}
