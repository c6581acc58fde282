/*
 * Builds a debug menu as a RecyclerView of rows once the host activity exists, then runs each
 * row's Runnable when the row is tapped. Some rows appear only when the config switch, the feature
 * switch or the tracker flag allow them. The switch row writes a boolean to CacheStore, and each
 * bound row reads it back, so switchState is shared between those two callbacks. The report action
 * joins tracker values into a query, encodes it and navigates to the report route. It turns
 * ForegroundTracker off first, and onDestroyView turns it back on.
 */
package app.debug.menu

import app.log.core.Log2
import app.base.BaseBindingFragment
import app.base.ui.BaseListAdapter
import app.base.ui.BindingViewHolder
import app.cache.monitor.AppManager
import app.cache.store2.CacheStore
import app.crashlog.AppInfoHelper
import app.common.sdk.core.AppTracker
import app.common.sdk.core.action.ActivityTask
import app.common.sdk.core.remote.config.store.ConfigCenter
import app.lifecycle3.ForegroundTracker
import app.router.navigation.RouteNavigator
import app.main.module.databinding.AdLog
import app.main.module.databinding.RecordItem
import app.main.module.debug.flags.FeatureSwitch
import app.main.module.launcher.DebugLauncher
import app.main.module.version.VersionState
import app.security.strings.codec.impl.StringDecoder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString.Companion.toByteString

class DebugMenuFragment : BaseBindingFragment<RecordItem>() {

    /**
     * Rows in display order, cleared and refilled by buildMenuItems and then handed to the adapter
     * through submitList.
     */
    private val items: MutableList<MenuItem> = ArrayList()
    /**
     * Last stored boolean seen on the main thread. It starts true and changes only in the success
     * callbacks of updateRemoteSetting and bindToggleState.
     */
    private var switchState = true

    /**
     * Asks for the opposite of switchState to be stored, then picks the background from
     * switchState as it stands now, because updateRemoteSetting changes it only later, in its
     * callback.
     */
    private fun onSwitchClicked(binding: AdLog) {
        updateRemoteSetting(!switchState)
        if (switchState) {
            binding.switchView.setBackgroundResource(R.drawable.y_8)
        } else {
            binding.switchView.setBackgroundResource(R.drawable.ayz)
        }
    }

    private fun launchDebugAction() {
        DebugLauncher.launchPrimary(requireContext())
    }

    private fun runFirstAction() {
        AppInfoHelper.showDeviceInfo()
    }

    private fun runSecondAction() {
        AppInfoHelper.showVersionInfo()
    }

    /**
     * Adds an optional config-gated action, the status row, an optional switch row and three fixed
     * actions. With the config switch off and remoteFlag null, the list holds four rows. The
     * status line goes to the page binding instead of the list.
     */
    private fun buildMenuItems() {
        items.clear()
        // Entry shown only when the config switch is on
        val config = ConfigCenter.getInstance().params()
        // The null-safe chain skips the first row when params or switches are null.
        val trackCtr = config?.switches
        if (trackCtr != null && trackCtr.isSwitchOn()) {
            items.add(MenuItem(1, NativeStringDecoder.decode(byteArrayOf(), 5), MenuItem.TYPE_ACTION) {
                launchDebugAction()
            })
        }

        // Item whose summary is read from the tracker
        val tracker = AppTracker
        // The ActivityTask built on the host activity is passed as this row's Runnable, so tapping
        // the row runs it.
        val statusItem = MenuItem(
            0,
            NativeStringDecoder.decode(byteArrayOf(), 14),
            MenuItem.TYPE_SUBTITLE,
            ActivityTask(requireActivity())
        )
        // Concatenation gives the string form of status; if status is null, the summary reads
        // null.
        statusItem.summary = "" + tracker.status
        items.add(statusItem)

        // Switch row, only while the feature is enabled and the flag is off
        if (FeatureSwitch.isEnabled() && !tracker.isDirty) {
            val enabled = tracker.remoteFlag.value
            if (enabled != null && !enabled) {
                // The row's own action is empty; taps reach onSwitchClicked through the
                // switchContainer listener set in MenuViewHolder.
                items.add(MenuItem(3, StringDecoder.decode(byteArrayOf(), 129), MenuItem.TYPE_SWITCH) {})
            }
        }

        // Static actions
        items.add(MenuItem(1, NativeStringDecoder.decode(byteArrayOf(), 244), MenuItem.TYPE_ACTION) {
            runFirstAction()
        })
        items.add(MenuItem(1, StringDecoder.decode(byteArrayOf(), 174), MenuItem.TYPE_ACTION) {
            runSecondAction()
        })
        items.add(MenuItem(1, StringDecoder.decode(byteArrayOf(), 206), MenuItem.TYPE_ACTION) {
            onReportClicked()
        })

        // Status line, handed to the page binding when there is text to show
        val statusText = getStatusText()
        if (statusText.isNotEmpty()) {
            val statusLine = MenuItem(4, StringDecoder.decode(byteArrayOf(), 66), MenuItem.TYPE_SUBTITLE) {}
            statusLine.summary = statusText
            binding.setStatusItem(statusLine)
        }

        // Set up the RecyclerView
        val adapter = MenuAdapter(requireContext())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    private fun setRowClickListener(binding: AdLog) {
        binding.switchContainer.setOnClickListener { onSwitchClicked(binding) }
    }

    private fun closeScreen() {
        activity?.finish()
    }

    // Opens the report page with the tracker values as a base64url-encoded query
    private fun sendReport() {
        ForegroundTracker.instance.setEnabled(false)
        // The coroutine is tied to the view lifecycle and is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            Dispatchers.Default
            val tracker = AppTracker
            val params = listOf(
                StringDecoder.decode(byteArrayOf(), 101) to tracker.userKey,
                NativeStringDecoder.decode(byteArrayOf(), 223) to tracker.path,
                StringDecoder.decode(byteArrayOf(), 69) to tracker.extra,
            )
            // Pairs are joined without escaping, so pairs a=1 and b=2 become a=1, the separator,
            // then b=2. A null value prints as null.
            val joined = params.map { "${it.first}=${it.second}" }
                .joinToString(separator = NativeStringDecoder.decode(byteArrayOf(), 81)) { it }
            Log2.debug(NativeStringDecoder.decode(byteArrayOf(), 205) + joined)
            // Okio's URL-safe Base64 uses - and _ in place of + and /. For example, a=1 encodes to
            // YT0x.
            val encoded = joined.toByteArray(Charsets.UTF_8).toByteString().base64Url()
            Log2.debug(StringDecoder.decode(byteArrayOf(), 14) + encoded)
            // The route is the tracker URL for one key, then a separator, then the encoded
            // payload.
            val route = tracker.getUrl(StringDecoder.decode(byteArrayOf(), 156)) +
                NativeStringDecoder.decode(byteArrayOf(), 89) + encoded
            // Uses the nullable context property rather than requireContext.
            RouteNavigator.navigate(
                context,
                RouteNavigator.RouteRequest(
                    route,
                    StringDecoder.decode(byteArrayOf(), 117),
                    NativeStringDecoder.decode(byteArrayOf(), 206)
                )
            )
        }
    }

    private fun onReportClicked() {
        sendReport()
    }

    /**
     * Maps AppManager's version code to one label per VersionState value; any other code gets the
     * fallback label.
     */
    fun getStatusText(): String {
        val version = AppManager.getVersionCode()
        return when (version) {
            VersionState.CURRENT.code -> StringDecoder.decode(byteArrayOf(), 195)
            VersionState.OUTDATED.code -> StringDecoder.decode(byteArrayOf(), 18)
            VersionState.CHECKING.code -> NativeStringDecoder.decode(byteArrayOf(), 70)
            VersionState.AVAILABLE.code -> StringDecoder.decode(byteArrayOf(), 223)
            VersionState.DOWNLOADING.code -> StringDecoder.decode(byteArrayOf(), 144)
            VersionState.DOWNLOADED.code -> NativeStringDecoder.decode(byteArrayOf(), 154)
            VersionState.INSTALLING.code -> NativeStringDecoder.decode(byteArrayOf(), 221)
            VersionState.INSTALLED.code -> NativeStringDecoder.decode(byteArrayOf(), 203)
            VersionState.FAILED.code -> NativeStringDecoder.decode(byteArrayOf(), 171)
            VersionState.SKIPPED.code -> StringDecoder.decode(byteArrayOf(), 136)
            else -> NativeStringDecoder.decode(byteArrayOf(), 46)
        }
    }

    /**
     * Writes asynchronously and handles only onSuccess, so switchState keeps its old value when
     * the write does not succeed.
     */
    fun updateRemoteSetting(status: Boolean) {
        CacheStore.rx
            .putBooleanAsync(NativeStringDecoder.decode(byteArrayOf(), 152), status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                Log2.info(StringDecoder.decode(byteArrayOf(), 83) + status)
                switchState = status
            })
    }

    /**
     * Reads the stored boolean, defaulting to true, then sets switchState and the background: true
     * gives ayz and false gives y_8. It runs for every bound row, whatever the row's type.
     */
    fun bindToggleState(binding: AdLog) {
        CacheStore.rx
            .getBooleanAsync(StringDecoder.decode(byteArrayOf(), 162), true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { value ->
                Log2.info(NativeStringDecoder.decode(byteArrayOf(), 133) + value)
                switchState = value
                if (value) {
                    binding.switchView.setBackgroundResource(R.drawable.ayz)
                } else {
                    binding.switchView.setBackgroundResource(R.drawable.y_8)
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecordItem {
        return RecordItem.inflate(inflater, parent, false)
    }

    /**
     * Logs, sets the activity title, then builds the menu, which needs requireActivity and the
     * binding to be ready.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        AppManager.getLogger().info(NativeStringDecoder.decode(byteArrayOf(), 253))
        activity?.title = StringDecoder.decode(byteArrayOf(), 76)
        buildMenuItems()
    }

    /**
     * Restores the foreground tracking that sendReport turned off; it also runs when no report was
     * sent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ForegroundTracker.instance.setEnabled(true)
    }

    /**
     * Every view type inflates the same AdLog layout; only the click wiring differs by type.
     */
    inner class MenuAdapter(context: Context) :
        BaseListAdapter<MenuItem, BindingViewHolder<MenuItem, AdLog>>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MenuItem, AdLog> {
            val binding = AdLog.inflate(layoutInflater, parent, false)
            return MenuViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<MenuItem, AdLog>, position: Int) {
            val item = getItem(position)
            // A null item leaves the holder unbound, keeping whatever it showed before.
            item?.let { holder.onItemSelected(it, position) }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the item's type code, read straight from currentList.
            return currentList[position].type
        }
    }

    inner class MenuViewHolder(itemView: AdLog) : BindingViewHolder<MenuItem, AdLog>(itemView), View.OnClickListener {
        /**
         * Each bind resets the root click listener and applies the binding at once with
         * executePendingBindings. The stored toggle value then arrives asynchronously through
         * bindToggleState.
         */
        override fun onItemSelected(item: MenuItem, position: Int) {
            binding.root.setOnClickListener(this)
            binding.bind(item)
            binding.executePendingBindings()
            bindToggleState(binding)
            if (item.type == MenuItem.TYPE_SWITCH) {
                setRowClickListener(binding)
            }
        }

        override fun onClick(v: View?) {
            // The action comes from the item bound to this view, not from the adapter position; a
            // null action does nothing.
            binding.item?.action?.run()
        }
    }

    /**
     * Equality and hashCode use only id, title and type, so summary and action are ignored.
     * Several rows share id 1.
     */
    data class MenuItem(val id: Int, val title: CharSequence, val type: Int) {
        var summary: String = ""
        var action: Runnable? = null

        /**
         * Lets callers pass a trailing Kotlin lambda, which is converted to a Runnable and stored
         * as the action.
         */
        constructor(id: Int, title: CharSequence, type: Int, action: Runnable) : this(id, title, type) {
            this.action = action
        }

        companion object {
            const val TYPE_ACTION = 1
            const val TYPE_SUBTITLE = 2
            const val TYPE_SWITCH = 3
        }
    }

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 142)
    }
}
