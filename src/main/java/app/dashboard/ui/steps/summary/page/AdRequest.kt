package app.dashboard.ui.steps.summary.page

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.ui.loadFragmentAndLog
import app.ui.base.fragment.BaseBindingFragment
import app.binding.ListProgressBinding
import app.dashboard.ui.base.TimerViewModel
import app.detail.list.RecordAdapter
import com.jni.strings.NativeStringDecoder

class AdRequest : BaseBindingFragment<ListProgressBinding, TimerViewModel>(com.gallaren.treasure.R.layout.ve0) {

    private val cachedValue by lazy { RecordAdapter() }

    override fun setupViews() {
        bindBackAction()
        setupRecycler()
        observeData()
    }

    override fun createViewModel(): TimerViewModel {
        return ViewModelProvider(this).get(TimerViewModel::class.java)
    }

    fun setupRecycler() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = getAdapter()
    }

    fun bindBackAction() {
        viewModel.runSteps {
            loadFragmentAndLog(requireActivity(), NativeStringDecoder.decodeString(byteArrayOf(), 224))
            requireActivity().finish()
        }
    }

    fun observeData() {
        viewModel.stepsLive.observe(this) {
            getAdapter().setItems(it)
        }
        viewModel.progressLive.observe(this) { binding.progress.progress = it }
    }

    fun getAdapter(): RecordAdapter {
        return cachedValue
    }


    @JvmField
    var viewCache5: MutableMap<Int, View> = LinkedHashMap()

    // Only views that were found are cached; misses are looked up again next time.
    override fun findCachedView(id: Int): View? {
        var cached = viewCache5[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached == null) {
                return null
            }
            viewCache5[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache5.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
