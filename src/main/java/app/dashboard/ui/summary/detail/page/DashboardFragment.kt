/*
 * Shows a dashboard screen with two grids and four text views, all fed by a TimerViewModel shared
 * with the host activity. setupViews requests the summary, attaches grid layouts and adapters,
 * then observes the view model's counters and summary live data. Tapping a detail item opens a
 * seek bar dialog built from that item, and each value it returns goes back to the view model as a
 * counter update keyed by the item's type.
 */
package app.dashboard.ui.summary.detail.page

import app.crypt.strings.codec.core.StringDecoder
import app.settings.range.RangeConfig
import app.settings.range.SeekBarFragment
import app.binding.FragmentDashboardBinding
import app.detail.list.DetailAdapter
import app.detail.list.DetailItem
import app.detail.list.SummaryAdapter
import app.detail.list.SummaryItem
import app.dashboard.ui.base.TimerViewModel
import app.fragment.ui.setOnViewClick
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.fragment2.SpanBuilder
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

import android.graphics.Color
import android.graphics.Typeface

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

class DashboardFragment :
    BaseBindingFragment<FragmentDashboardBinding, TimerViewModel>(R.layout.lle) {

    val detailAdapter by lazy { DetailAdapter() }
    val summaryAdapter by lazy { SummaryAdapter() }

    override fun createViewModel(): TimerViewModel {
        // Using the activity as the provider owner gives this fragment the same TimerViewModel
        // instance as the activity and any other screen that requests it this way.
        return ViewModelProvider(requireActivity())[TimerViewModel::class.java]
    }

    override fun setupViews() {
        // LiveData hands its latest value to an observer once that observer is active, so
        // requesting the load before the observers below are attached does not lose the result.
        viewModel.loadSummary()
        binding.summaryList.layoutManager = GridLayoutManager(context, 3)
        binding.summaryList.adapter = summaryAdapter
        binding.detailList.layoutManager = GridLayoutManager(context, 2)
        binding.detailList.adapter = detailAdapter

        detailAdapter.setOnItemClickListener { adapter, view, position: Int ->
            val item = adapter.data[position] as DetailItem
            val config = RangeConfig(item.subtitle, item.level, item.steps, item.detail)
            // The tapped item's type is captured, so every value the dialog emits updates that
            // item's counter.
            SeekBarFragment(config)
                .showForResult(childFragmentManager, NativeStringDecoder.decode(byteArrayOf(), 79))
                .subscribe { value ->
                    viewModel.updateCounter(item.type, value)
                }
        }
        binding.backView.setOnViewClick {
            requireActivity().finish()
        }
        viewModel.countersLive.observe(this) {
            // Each new counters list replaces the detail grid's contents entirely.
            detailAdapter.setList(it)
        }
        viewModel.summaryLive.observe(this) { data ->
            // The first three entries fill the grid, the next four fill the text views
            if (data.size >= 7) {
                // With fewer than seven entries nothing here runs, so the grid and text views keep
                // whatever they showed before.
                summaryAdapter.setList(data.subList(0, 3))
                val firstTitle = (data[3] as SummaryItem).title
                val firstBuilder = SpanBuilder()
                firstBuilder.setText(StringDecoder.decode(byteArrayOf(), 112) + firstTitle)
                firstBuilder.setForegroundColor(
                    Color.parseColor(NativeStringDecoder.decode(byteArrayOf(), 159)),
                    firstTitle
                )
                // Each span call is given firstTitle, the appended part of the text, as its
                // target.
                firstBuilder.setAbsoluteSize(18, firstTitle)
                firstBuilder.setStyle(Typeface.BOLD, firstTitle)
                binding.firstHighlightText.setText(firstBuilder.build())
                val secondTitle = (data[4] as SummaryItem).title
                val secondBuilder = SpanBuilder()
                secondBuilder.setText(ResourceHelper.getString(R.string.xv4) + secondTitle)
                secondBuilder.setForegroundColor(
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), 137)),
                    secondTitle
                )
                secondBuilder.setAbsoluteSize(18, secondTitle)
                secondBuilder.setStyle(Typeface.BOLD, secondTitle)
                binding.secondHighlightText.setText(secondBuilder.build())
                // The last two entries are shown as plain titles, without spans.
                binding.firstLabelText.setText((data[5] as SummaryItem).title)
                binding.secondLabelText.setText((data[6] as SummaryItem).title)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
