/*
 * Shows two four-column grids of punch records: the top grid follows
 * PunchRepository.postedLiveData and the dimmed bottom grid follows the view model's todayPunches.
 * setupViews runs a fixed sequence: it starts loading, builds the grids and headings, attaches
 * observers, then binds listeners. A NetworkChangeObserver reruns loadData on each change.
 * Clicking a top item passes it to selectPunch. In the bottom grid, a long press turns
 * badgeVisible on, and the next click adds that record as a reminder and turns it off.
 */
package app.ui.selection

import android.graphics.Typeface
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.data.entity.PunchRecord
import app.data.key.PunchRepository
import app.databinding3.MultiListBinding
import app.fragment.ui.loadFragmentAndLog
import app.fragment.ui.setOnViewClick
import app.ui.history.PunchHistoryViewModel as PunchViewModel
import app.settings.observer.NetworkChangeObserver
import app.ui.base.fragment.BaseBindingFragment
import app.ui.density.ResourceHelper
import app.ui.fragment2.SpanBuilder
import ui.grid.adapters.BadgeItemAdapter
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class SelectionFragment : BaseBindingFragment<MultiListBinding, PunchViewModel>(R.layout.ygs) {
    val topAdapter by lazy { BadgeItemAdapter() }
    /**
     * Besides dimming, this adapter's badgeVisible flag serves as the edit-mode state that both
     * bottom click listeners read and write.
     */
    val bottomAdapter by lazy { BadgeItemAdapter(dimmed = true) }
    /**
     * Assigned only in bindListeners, so reading it before setupViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleHelper: NetworkChangeObserver

    override fun createViewModel(): PunchViewModel {
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view.
        return ViewModelProvider(this)[PunchViewModel::class.java]
    }

    override fun setupViews() {
        // Loading starts before the grids exist, and the listeners are bound last, after the
        // observers are attached.
        initData()
        setupViews4()
        observeData()
        bindListeners()
    }

    fun setupViews4() {
        // secondList shows the top adapter and firstList the bottom one.
        binding.secondList.layoutManager = GridLayoutManager(context, 4)
        binding.secondList.adapter = topAdapter
        binding.firstList.layoutManager = GridLayoutManager(context, 4)
        binding.firstList.adapter = bottomAdapter
        val helper = ResourceHelper
        // Each heading sets a text resource and then passes a second resource to setStyle with
        // Typeface.BOLD.
        binding.thirdText.text = SpanBuilder().apply {
            setText(helper.getString(R.string.uw))
            setStyle(Typeface.BOLD, helper.getString(R.string.sor))
        }.build()
        binding.secondText.text = SpanBuilder().apply {
            setText(helper.getString(R.string.fvd))
            setStyle(Typeface.BOLD, helper.getString(R.string.dbo))
        }.build()
    }

    fun observeData() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next setupViews.
        PunchRepository.postedLiveData.observe(viewLifecycleOwner) { topAdapter.setList(it) }
        // Observe the filtered list; when it changes we update the adapter.
        viewModel.todayPunches.observe(this) { bottomAdapter.setList(it) }
    }

    fun loadData() {
        PunchRepository.loadReminders() // Load the reminders first.
        // This also runs on every network change, so observePunches can be called several times
        // for one view.
        viewModel.observePunches(viewLifecycleOwner)
    }

    fun initData() {
        loadData()
    }

    fun bindListeners() {
        // Created for each view with viewLifecycleOwner.
        lifecycleHelper = NetworkChangeObserver(viewLifecycleOwner)
        lifecycleHelper.setListener(object : NetworkChangeObserver.ChangeListener {
            override fun onChange() {
                loadData()
            }
        })
        binding.firstText.setOnViewClick(listener = {
            loadFragmentAndLog(it.context, NativeStringDecoder.decode(byteArrayOf(), 206))
        })
        binding.badgeText.setOnViewClick(listener = {
            loadFragmentAndLog(it.context, NativeStringDecoder.decode(byteArrayOf(), 55))
        })
        topAdapter.setOnItemClickListener { adapter, _, position ->
            val record = adapter.data[position] as PunchRecord
            // The cast assumes the adapter holds only PunchRecord items; any other type throws
            // ClassCastException.
            viewModel.selectPunch(record)
        }
        // A long press switches the bottom list into edit mode.
        bottomAdapter.setOnItemLongClickListener { _, _, _ ->
            bottomAdapter.badgeVisible = true
            // Returning true consumes the long press, so it is not also delivered as a click.
            true
        }
        // In edit mode a click hands the item to the repository and leaves edit mode.
        bottomAdapter.setOnItemClickListener { adapter, _, position ->
            if (bottomAdapter.badgeVisible) {
                // Outside edit mode, a click does nothing.
                val record = adapter.data[position] as PunchRecord
                PunchRepository.addReminder(record)
                bottomAdapter.badgeVisible = false
                // A full refresh redraws every item, so the badges disappear together.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
