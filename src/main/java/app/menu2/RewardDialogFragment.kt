/*
 * Shows a non-cancelable dialog whose confirm path only succeeds once the agree checkbox is
 * ticked. It binds an activity-scoped PrivacyViewModel, fills two vertical lists with
 * binding-based adapters, and logs analytics events when shown and on each button press.
 * Confirming reports result -1, stores the current time in SettingsStore and AdLog.TimeStore,
 * calls LaunchBridge.sync and dismisses. Cancelling reports -2 and dismisses.
 */
package app.menu2

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppContext
import app.base.ScreenUtils2
import app.base.ui.BaseBindingAdapter
import app.base.ui.BindingViewHolder
import app.cache.monitor.AdLog
import app.cache.monitor.EventBridge
import app.crypt.strings.StringDecoder
import app.init.databinding.OptionItemBinding
import app.init.databinding.RecordItemBinding
import app.init.databinding.RewardDialogBinding
import app.launch.bridge.LaunchBridge
import app.lifecycle.data.BaseDialogFragment
import app.prefs3.SettingsStore
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R
import kotlin.math.roundToInt

/**
 * Non-cancelable dialog that can only be confirmed once its checkbox is ticked.
 */
class RewardDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in createBinding; onActivityCreated and confirm read it, so they rely on
     * createBinding having run first or they throw on the uninitialized property.
     */
    private lateinit var binding: RewardDialogBinding

    /**
     * Scoped to the activity rather than this fragment, so it outlives a recreated dialog and is
     * shared with anything else in the same activity; lazy delays requireActivity until first use,
     * after the fragment is attached.
     */
    private val viewModel: PrivacyViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(PrivacyViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RewardDialogFragment {
            // Arguments are set to an empty bundle; nothing is read from them.
            return RewardDialogFragment().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer dismiss the dialog, so only the two buttons can
        // end it.
        isCancelable = false
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding? {
        binding = RewardDialogBinding.inflate(inflater, parent, false)
        // Logs before confirm, so the event fires even when the checkbox is unticked and the
        // dialog stays open.
        binding.confirmButton.setOnClickListener {
            EventBridge.logEvent(NativeStringDecoder.decodeString(byteArrayOf(), 177), mapOf(NativeStringDecoder.decodeString(byteArrayOf(), 129) to NativeStringDecoder.decodeString(byteArrayOf(), 161)))
            confirm()
        }
        binding.cancelButton.setOnClickListener {
            EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(), 10), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 23) to NativeStringDecoder.decodeString(byteArrayOf(), 71)))
            // The result is reported before dismissing, so the receiver gets -2 while the dialog
            // is still attached.
            finishWithResult(-2)
            dismissAllowingStateLoss()
        }
        return binding
    }

    override fun getDialogWidth(): Int {
        // Uses 86% of the screen width, rounded; for example 1080 px gives 928.8, which rounds to
        // 929.
        return (ScreenUtils2.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBridge.logEvent(StringDecoder.decodeAndDecrypt(byteArrayOf(), 76), mapOf(StringDecoder.decodeAndDecrypt(byteArrayOf(), 241) to NativeStringDecoder.decodeString(byteArrayOf(), 129)))
        binding.setViewModel(viewModel)
        // Bound before loading, so data the view model publishes during loadAll reaches the
        // layout.
        viewModel.loadAll()
        // Without a movement method, links in linkText render but do not respond to taps.
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
        val labels = arrayOf<String>()
        val items = ArrayList<MenuItem>(2)
        for (index in 0 until 2) {
            items.add(MenuItemFactory.createItem(labels[index]))
        }
        val recordItems = MenuItemsProvider.getItems()
        
        // Setup record recycler
        binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // toMutableList copies the items, so the adapter keeps its own list apart from the
        // provider's.
        binding.recordList.adapter = CountLabelAdapter(requireContext(), recordItems.toMutableList())
        
        // Setup option recycler  
        binding.optionList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.optionList.adapter = MenuItemAdapter(requireContext(), items.toMutableList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both stores get the same now value, so their timestamps match; dismissal comes last, after
     * the result and sync.
     */
    private fun finishWithReward() {
        finishWithResult(-1)
        val now = System.currentTimeMillis()
        SettingsStore.instance.setLongA(now)
        AdLog.TimeStore.setTime(now)
        LaunchBridge.sync()
        dismissAllowingStateLoss()
    }

    /**
     * An unticked checkbox only shows a short toast and leaves the dialog open; nothing is stored
     * or reported.
     */
    private fun confirm() {
        if (!binding.agreeCheckBox.isChecked) {
            Toast.makeText(requireContext(), AppContext.getText(R.string.h64), Toast.LENGTH_SHORT).show()
        } else {
            finishWithReward()
        }
    }

    

    class MenuItemAdapter(context: Context, list: MutableList<MenuItem>) :
        BaseBindingAdapter<MenuItemViewHolder, MenuItem>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            return MenuItemViewHolder(OptionItemBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            // A null item from getItem is skipped, leaving the holder with whatever it last
            // showed.
            getItem(position)?.let { holder.onItemSelected(it, position) }
        }
    }

    class MenuItemViewHolder(binding: OptionItemBinding) : BindingViewHolder<MenuItem, OptionItemBinding>(binding) {
        override fun onItemSelected(item: MenuItem, position: Int) {
            binding.item = item
            // Forces the binding to apply now instead of on the next frame, so a recycled row
            // never shows the previous item's data.
            binding.executePendingBindings()
        }
    }

    class CountLabelAdapter(context: Context, list: MutableList<CountLabel>) :
        BaseBindingAdapter<CountLabelViewHolder, CountLabel>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountLabelViewHolder {
            return CountLabelViewHolder(RecordItemBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: CountLabelViewHolder, position: Int) {
            getItem(position)?.let { holder.onItemSelected(it, position) }
        }
    }

    class CountLabelViewHolder(binding: RecordItemBinding) : BindingViewHolder<CountLabel, RecordItemBinding>(binding) {
        override fun onItemSelected(item: CountLabel, position: Int) {
            // Binding is applied immediately for the same reason as the option rows.
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
