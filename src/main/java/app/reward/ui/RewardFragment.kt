/*
 * Shows one row per step record from a StepPlan and turns the step total into two reward figures.
 * setupViews connects the RecyclerView to the MultiTypeAdapter and subscribes to the step
 * provider's events. Each emitted plan goes through bindRewards, which rebuilds the row list, sums
 * the steps into totalAmount and writes both formatted figures. The top bar's back button finishes
 * the host activity.
 */
package app.reward.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.bmi.data.StepPlan
import app.crypt.strings.StringDecoder
import app.data.db.ActivityController
import app.databinding.run.RztLayoutBinding
import app.fragment.ui.hideView
import app.fragment.ui.setOnViewClick
import app.sdk.bridge.JsonStore
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import app.viewmodel2.StateViewModel

import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

import com.drakeet.multitype.MultiTypeAdapter

import java.math.RoundingMode
import java.text.DecimalFormat

class RewardFragment : BaseBindingFragment<RztLayoutBinding, StateViewModel>(R.layout.rzt) {

    private val adapter by lazy {
        MultiTypeAdapter().apply { register(RewardItem::class.java, RewardItemAdapter()) }
    }
    /**
     * If JsonStore returns null, setupViews never subscribes, so no rewards are ever bound.
     */
    private val stepProvider by lazy { JsonStore.get(ActivityController::class.java) }
    /**
     * Running step sum. bindRewards resets it to zero on each emission, so repeated events never
     * add onto an earlier plan's total.
     */
    private var totalAmount: Int = 0

    private fun bindRewards(fragment: RewardFragment, plan: StepPlan) {
        hideView(fragment.binding.dateText)
        val items = mutableListOf<RewardItem>()
        fragment.totalAmount = 0
        // A null steps list leaves the rows empty and both figures computed from zero.
        plan.steps?.forEach { record ->
            items.add(
                RewardItem(
                    label =
                        DateUtils.formatDate(
                            record.lastUpdate,
                            NativeStringDecoder.decode(byteArrayOf(), 62),
                        ),
                    value = ResourceHelper.getFormattedString(R.string.j9m, record.currentStep.toString()),
                ),
            )
            fragment.totalAmount += record.currentStep
        }
        fragment.adapter.items = items

        // Both figures are derived from the summed step counts
        val views = fragment.binding
        // For example, 3000 summed steps give 3000 / 1500.0 = 2.0 here and 3000 * 0.04 = 120.0 on
        // the next line, before formatting.
        views.amountText.text = fragment.formatAmount(fragment.totalAmount / 1500.0)
        views.ticketText.text = fragment.formatAmount(fragment.totalAmount * 0.04)
    }

    private fun formatAmount(value: Double): String {
        // The pattern is decoded again on each call, so every figure gets a new formatter.
        val formatter = DecimalFormat(StringDecoder.decodeAndDecrypt(byteArrayOf(), 195))
        // FLOOR replaces DecimalFormat's default half-even rounding, so digits beyond the
        // pattern's precision are always dropped downward.
        return formatter.apply { roundingMode = RoundingMode.FLOOR }.format(value)
    }

    override fun setupViews() {
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // Each emission replaces the whole list.
        stepProvider?.events?.observe(viewLifecycleOwner) { bindRewards(this, it) }

        binding.topBar.apply {
            back.setOnViewClick { requireActivity().finish() }
            title.text = ResourceHelper.getString(R.string.wpz)
        }
    }

    override fun createViewModel(): StateViewModel = ViewModelProvider(this).get(StateViewModel::class.java)
}
