package app.chat.format.lambdas

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.info2.ResourceStrings
import com.jni.strings.NativeStringDecoder
import app.chat.format.databinding.SettingsBinding

class SettingsFragment2 : BaseListFragment() {

    private lateinit var binding: SettingsBinding

    companion object {
        @JvmField
        val ARG_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 181)

        @JvmStatic
        fun newInstance(): SettingsFragment2 {
            val args = Bundle()
            val fragment = SettingsFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    override suspend fun loadItems(): ArrayList<Item> {
        val result = ArrayList<Item>()
        val pairs = ResourceStrings.buildPairs(requireContext())
        for (info in pairs) {
            val item = SettingItem(requireContext(), info.first, info.second)
            addItem(result, item)
        }
        return result
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val key = NativeStringDecoder.decodeString(byteArrayOf(), 87)
        binding.setupAdapter(key)
    }

    class SettingItem(
        private val context: Context,
        val title: String,
        val summary: String
    ) : ItemBase(title) {

        override suspend fun getSummaryText(): CharSequence = summary
    }
}
