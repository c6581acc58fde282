/*
 * Shows today's records in a list and summarises progress toward a goal, using a view model scoped
 * to the host activity. setupViews prepares the animation, the title and the list, and binds the
 * host activity to the root frame. onPostViewCreated wires two LiveData streams: the record stream
 * refreshes the list and the view model's currentSteps, and the numeric stream drives the summary
 * texts and the animation frame. The click handlers open pickers in the child fragment manager,
 * and the goal picker writes its result back into the view model.
 */
package app.records.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChildItemAdapter
import com.jni.strings.NativeStringDecoder
import app.crypt.strings.StringDecoder
import app.data.steps.StepsViewModel
import app.databinding7.MainPanelBinding
import app.fragment.ui.loadFragmentAndLog
import app.model4.IndexedStamp
import app.module.host.LaunchCallback
import app.module.host.ProviderHolder
import app.module.host.ViewActivityResolver
import app.settings.range.RangeConfig
import app.settings.range.SeekBarFragment
import app.text.spans.SpanFormatter
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import app.ui.fragment2.LottieUtils
import app.water.entity.WaterRecord
import com.gallaren.treasure.R

class TreasureFragment : BaseBindingFragment<MainPanelBinding, StepsViewModel>(R.layout.qew) {

    /**
     * Built lazily once per fragment instance, so every list refresh goes through setItems on the
     * same adapter instead of replacing it.
     */
    private val cachedValue by lazy { ChildItemAdapter() }

    override fun setupViews() {
        LottieUtils.applyOnCompositionLoaded(
            binding.progressAnimation,
            ResourceHelper.getColor(R.color.o3o),
        )
        binding.headerTitle.setText(ResourceHelper.getString(R.string.rgi))
        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context)
        binding.itemList.adapter = cachedValue
        bindHostActivity()
    }

    override fun onPostViewCreated() {
        // Both streams use the fragment as the lifecycle owner, so updates stop when it is
        // destroyed.
        viewModel.getToday().observe(this, ::updateEmptyState)
        viewModel.stepsLiveData.observe(this, ::showSummary)
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        binding.badgeIcon.setOnClickListener { openAmountPicker() }
        binding.actionText.setOnClickListener { showGoalDialog() }
        binding.detailText.setOnClickListener { openHelp(it) }
    }

    override fun createViewModel(): StepsViewModel {
        // Scoped to requireActivity(), so other fragments in the same activity share this
        // instance. It throws if the fragment is not attached.
        return ViewModelProvider(requireActivity()).get(StepsViewModel::class.java)
    }

    private fun bindHostActivity() {
        val binder = ProviderHolder
        val resolver = ViewActivityResolver(binding.rootFrame)
        binder.bindLifecycle(lifecycle, binder.providerName, binder.key, resolver, 0, object : LaunchCallback {})
    }

    private fun updateEmptyState(list: List<WaterRecord>) {
        // Tests the unfiltered list, so older records hide the status text even when none of them
        // are from today.
        binding.statusText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        updateItems(list)
    }

    // Keeps only today's records, newest first, numbered from 1.
    private fun updateItems(list: List<WaterRecord>) {
        val currentTimeMillis = System.currentTimeMillis()
        // Today's date is formatted with the same decoded pattern that must match the stored day
        // strings, since the filter below compares them for exact equality.
        val today = DateUtils.formatDate(currentTimeMillis, NativeStringDecoder.decodeString(byteArrayOf(), 97))
        val listOf = list.filter { today == it.day }.sortedByDescending { it.timeMillis }
        val indexedValues = listOf.mapIndexed { i, item ->
            IndexedStamp(
                i + 1,
                item.timeMillis,
                (item.drinkAmount),
            )
        }
        // The summed flags of today's stamps become viewModel.currentSteps, which is 0 when no
        // record matches today.
        val steps = indexedValues.sumOf { it.flags }
        viewModel.currentSteps = steps
        cachedValue.setItems(indexedValues)
    }

    private fun showGoalDialog() {
        val resources = RangeConfig(
            ResourceHelper.getString(R.string.re9),
            500,
            2000,
            ResourceHelper.getString(R.string.cwq),
        )
        val fragmentResult =
            SeekBarFragment(resources).showForResult(
                childFragmentManager,
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 48),
            )
        // Each value the picker emits overwrites viewModel.stepGoal.
        fragmentResult.subscribe { viewModel.stepGoal = it }
    }

    private fun openAmountPicker() {
        FragmentDashboardBinding().showForResult(
            childFragmentManager,
            com.jni.strings.NativeStringDecoder.decodeString(byteArrayOf(), 226),
        )
    }

    private fun openHelp(view: View) {
        loadFragmentAndLog(view.context, StringDecoder.decodeAndDecrypt(byteArrayOf(), 168))
    }

    private fun showSummary(list: List<Int>) {
        // Expects at least three entries in this order: target, amount and streak. A shorter list
        // throws IndexOutOfBoundsException.
        val target = list[0]
        val amount = list[1]
        val streak = list[2]
        binding.subtitle.text =
            "$target" + NativeStringDecoder.decodeString(byteArrayOf(), 241)
        binding.caption.text = SpanFormatter.highlight(
            ResourceHelper.getFormattedString(R.string.x5y, "$amount"),
            ResourceHelper.getFormattedString(R.string.x5y, ""),
            14,
            Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 66)),
            false,
        )
        binding.footerText.text = SpanFormatter.highlight(
            ResourceHelper.getFormattedString(R.string.zo, "$streak"),
            ResourceHelper.getFormattedString(R.string.zo, ""),
            14,
            Color.parseColor(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 202),
            ),
            false,
        )
        // Maps progress onto frames 0 to 10. For example, amount 750 with target 1000 gives 7.5,
        // which truncates to 7. Amount 2500 gives 25, which is capped at 10. A zero target gives
        // infinity, which becomes Int.MAX_VALUE and is then capped at 10, or NaN when the amount
        // is also 0, which becomes 0.
        val frame = (amount.toFloat() / target * 10).toInt()
        binding.progressAnimation.setFrame(if (frame <= 10) frame else 10)
    }
}
