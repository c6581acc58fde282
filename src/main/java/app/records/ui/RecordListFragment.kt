/*
 * Shows a banner ad and a list of water-intake records grouped by day. setupViews styles the title
 * bar (back closes the activity) and attaches the shared adapter to the recycler view.
 * onPostViewCreated observes the view model's today data, and each emission is regrouped: records
 * are sorted newest first, split by day, and each day becomes a group with a date title, a
 * total-amount summary and numbered entries.
 */
package app.records.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GroupAdapter
import app.crypt.strings.StringDecoder
import app.data.steps.StepsViewModel
import app.databinding7.FragmentDashboardBinding as FragmentRecordListBinding
import app.model4.IndexedStamp
import app.model4.SettingGroup
import app.module.host.LaunchCallback
import app.module.host.ProviderHolder
import app.module.host.ViewActivityResolver
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.fragment2.DateUtils
import app.water.entity.WaterRecord
import com.gallaren.treasure.R

class RecordListFragment : BaseBindingFragment<FragmentRecordListBinding, StepsViewModel>(R.layout.i_f) {

    /**
     * Lazily created once, so setupViews attaches the same instance that submitGroupedRecords
     * later fills.
     */
    private val adapter by lazy { GroupAdapter() }

    override fun createViewModel(): StepsViewModel {
        return ViewModelProvider(this).get(StepsViewModel::class.java)
    }

    override fun setupViews() {
        loadBannerAd()
        binding.titleBar.apply {
            setTitle(ResourceHelper.getString(R.string.huf))
            setTextSize(24f)
            setTextColor(Color.BLACK)
            setOnBackClickListener { requireActivity().finish() }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun onPostViewCreated() {
        // The observer is bound to this fragment's lifecycle, and every emission rebuilds all
        // groups from the full record list.
        viewModel.getToday().observe(this) { records ->
            submitGroupedRecords(records)
        }
    }

    private fun submitGroupedRecords(records: List<WaterRecord>) {
        val groupedData = ArrayList<SettingGroup>()

        // Sort records by time (most recent first)
        val sortedRecords = records.sortedByDescending { it.timeMillis }

        // Group by day
        val groupedByDay = sortedRecords.groupBy { it.day }

        // Convert to SettingGroup format
        for ((day, dayRecords) in groupedByDay) {
            // Use the first record's time to get the actual date
            val firstRecord = dayRecords[0]
            // groupBy keeps encounter order, so after the descending sort the days come newest
            // first and dayRecords[0] is that day's latest record.
            val timeMillis = firstRecord.timeMillis

            val title = DateUtils.formatDate(timeMillis, StringDecoder.decode(byteArrayOf(), 44)) + " " + DateUtils.getDayOfWeekName(timeMillis)
            // For example, records of 200 and 300 on one day give 500, which is formatted into the
            // summary string.
            val totalAmount = dayRecords.sumOf { it.drinkAmount }
            val summary = ResourceHelper.getFormattedString(R.string.b_6, totalAmount)

            // Numbering starts at 1 for the newest record of the day, so three records are
            // numbered 1, 2 and 3 from latest to earliest.
            val items = dayRecords
                .sortedByDescending { it.timeMillis }
                .mapIndexed { index, record: WaterRecord ->
                    IndexedStamp(
                        index + 1,
                        record.timeMillis,
                        record.drinkAmount
                    )
                }

            groupedData.add(SettingGroup(title, summary, items.toMutableList()))

            adapter.setList(groupedData)
        }
    }

    /**
     * 加载广告到 adContainer，并绑定当前生命周期
     */
    private fun loadBannerAd() {
        val providerHolder = ProviderHolder
        // The fragment's lifecycle is passed in so the ad provider can follow it, and the ad is
        // placed in adContainer through the resolver.
        providerHolder.bindLifecycle(
            lifecycle,
            providerHolder.providerName,
            providerHolder.key,
            ViewActivityResolver(binding.adContainer),
            1,
            object : LaunchCallback {}
        )
    }
}
