/*
 * Builds a settings screen from the deh XML resource. Two switches store the current time in
 * SettingsStore when turned on and zero when turned off, and show a message through EventBridge
 * either way. When the screen is built, each switch is checked only if its stored time is within a
 * day of now, so turning a switch on lapses after 24 hours. Two checkbox preferences send clicks
 * to onPreferenceClick, which calls navigateWithLog with a pair of decoded strings chosen by the
 * preference key. Views looked up by id are cached until onDestroyView.
 */
package app.main.module.settings.page

import android.os.Bundle
import android.view.View
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.core.StringDecoder
import app.consent.flow.navigateWithLog
import app.prefs3.SettingsStore
import com.gallaren.treasure.R
import com.jni.strings.NativeStringDecoder
import java.util.concurrent.TimeUnit

class AdError2 : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    /**
     * Holds views found by getCachedView, keyed by resource id; entries point into the current
     * view hierarchy, so they must not outlive it.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object {
        @JvmField
        val SETTINGS_KEY: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 253)

        @JvmStatic
        fun newInstance() = AdError2()

        // A null switch counts as unchecked and clears the stored time. Returning false leaves the
        // click unconsumed, so the preference framework keeps handling it.
        private fun onTrackingToggled(compat: SwitchPreferenceCompat?, preference: Preference): Boolean {
            if (compat?.isChecked == true) {
                SettingsStore.instance.trackingEnabledAt = System.currentTimeMillis()
                EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 185))
            } else {
                SettingsStore.instance.trackingEnabledAt = 0L
                EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 69))
            }
            return false
        }

        // Follows the same pattern as onTrackingToggled but for usageEnabledAt; storing 0L makes
        // the 24-hour check fail on the next build, because now minus 0 is far beyond a day.
        private fun onUsageToggled(compat: SwitchPreferenceCompat?, preference: Preference): Boolean {
            if (compat?.isChecked == true) {
                SettingsStore.instance.usageEnabledAt = System.currentTimeMillis()
                EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 103))
            } else {
                SettingsStore.instance.usageEnabledAt = 0L
                EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 190))
            }
            return false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.title = StringDecoder.decodeAndDecrypt(byteArrayOf(), 61)
        EventBridge.showMessage(StringDecoder.decodeAndDecrypt(byteArrayOf(), 28))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.deh)

        // A switch shows as checked while its stored time lies within the last 24 hours
        val switchPreference = findPreference<SwitchPreferenceCompat>(getSwitchPreferenceKey())
        // Math.abs means a stored time up to 24 hours in the future also counts. Example: a time
        // stored 23 hours ago gives 82,800,000 ms, under 86,400,000, so the switch is checked; 25
        // hours ago gives 90,000,000, so it is unchecked.
        switchPreference?.isChecked = Math.abs(System.currentTimeMillis() - SettingsStore.instance.trackingEnabledAt) <= TimeUnit.HOURS.toMillis(24L)
        // The lambda captures the found switch so the handler reads its current isChecked.
        switchPreference?.setOnPreferenceClickListener { onTrackingToggled(switchPreference, it) }

        val firstPreference = findPreference<CheckBoxPreference>(getFirstPreferenceKey())
        firstPreference?.onPreferenceClickListener = this

        val secondSwitchPreference = findPreference<SwitchPreferenceCompat>(getSecondSwitchKey())
        secondSwitchPreference?.isChecked = Math.abs(System.currentTimeMillis() - SettingsStore.instance.usageEnabledAt) <= TimeUnit.HOURS.toMillis(24L)
        secondSwitchPreference?.setOnPreferenceClickListener { onUsageToggled(secondSwitchPreference, it) }

        val thirdPreference = findPreference<CheckBoxPreference>(getThirdPreferenceKey())
        thirdPreference?.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The keys are decoded again on every call and compared by value; a key that matches
        // neither branch does nothing.
        when (preference.key) {
            getFirstPreferenceKey() -> {
                // Skipped when the fragment is detached and context is null.
                context?.let {
                    navigateWithLog(
                        it,
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 180),
                        NativeStringDecoder.decodeString(byteArrayOf(), 26)
                    )
                }
            }
            getThirdPreferenceKey() -> {
                context?.let {
                    navigateWithLog(
                        it,
                        StringDecoder.decodeAndDecrypt(byteArrayOf(), 29),
                        NativeStringDecoder.decodeString(byteArrayOf(), 74)
                    )
                }
            }
        }
        // Returning false lets the click continue to default handling.
        return false
    }

    private fun getFirstPreferenceKey(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 157)
    }

    private fun getSwitchPreferenceKey(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 26)
    }

    private fun getSecondSwitchKey(): String {
        return StringDecoder.decodeAndDecrypt(byteArrayOf(), 2)
    }

    private fun getThirdPreferenceKey(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 65)
    }

    /**
     * Returns the cached view, or looks it up in the fragment's root view and caches it. If there
     * is no root view or no match, it returns null and caches nothing, so a later call tries
     * again.
     */
    fun getCachedView(resId: Int): View? {
        var cached = viewCache[resId]
        if (cached == null) {
            cached = view?.findViewById(resId) ?: return null
            viewCache[resId] = cached
        }
        return cached
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clears the cache after the view is destroyed, so the held views are released and the next
     * view hierarchy is looked up fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
