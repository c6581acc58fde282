/*
 * Shows a preference screen, loaded from an XML resource, with two switches bound to
 * SettingsStore. onCreatePreferences finds each switch by key and sets it from the store's
 * notification or tracking flag. It also gives each switch a click listener that writes the
 * switch's current state back. onActivityCreated sets the activity title and posts a message
 * through EventBridge. viewCache backs findCachedView and is cleared in onDestroyView.
 */
package app.ui.main.screen.menu

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.monitor.EventBridge
import app.crypt.strings.codec.impl.StringDecoder
import app.prefs3.SettingsStore
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    fun clearViewCache() {
        this.viewCache.clear()
    }

    /**
     * Both key getters decode on every access rather than storing the result.
     */
    private val secondaryKey: String
        get() = NativeStringDecoder.decodeString(byteArrayOf(), 103)
    private val primaryKey: String
        get() = StringDecoder.decodeAndDecrypt(byteArrayOf(), 245)

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val activity1: Activity? = getActivity()
        if (activity1 != null) {
            activity1.setTitle(StringDecoder.decodeAndDecrypt(byteArrayOf(), 96))
        }
        EventBridge.showMessage(NativeStringDecoder.decodeString(byteArrayOf(), 131))
    }

    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        addPreferencesFromResource(R.xml.g8a)
        val switchPreferenceCompat: SwitchPreferenceCompat? =
            findPreference<SwitchPreferenceCompat>(this.primaryKey)
        // If the XML has no preference with this key, the lookup is null and both the setup and
        // the listener are skipped.
        if (switchPreferenceCompat != null) {
            switchPreferenceCompat.setChecked(SettingsStore.instance.isNotificationEnabled())
        }
        // androidx toggles a two-state preference before calling its click listener, so the
        // handler reads the new checked state.
        switchPreferenceCompat?.setOnPreferenceClickListener(
            Preference.OnPreferenceClickListener({ preference: Preference? ->
                this.onNotificationToggled(
                    switchPreferenceCompat,
                    preference
                )
            })
        )
        val switchPreferenceCompat2: SwitchPreferenceCompat? =
            findPreference<SwitchPreferenceCompat>(this.secondaryKey)
        if (switchPreferenceCompat2 != null) {
            switchPreferenceCompat2.setChecked(SettingsStore.instance.isTrackingEnabled())
        }
        switchPreferenceCompat2?.setOnPreferenceClickListener(
            Preference.OnPreferenceClickListener({ preference: Preference? ->
                this.onTrackingToggled(
                    switchPreferenceCompat2,
                    preference
                )
            })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns false, so any click passed here is left to default handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }

    // Looks up a view by id and caches it for later calls.
    fun findCachedView(i: Int): View? {
        var view: View? = this.viewCache.get(Integer.valueOf(i))
        if (view != null) {
            return view
        }
        var view2: View? = getView()
        if (view2 == null) {
            return null
        }
        // As with any view lookup here, a missing id is not cached and is searched again on each
        // call.
        var findViewById: View? = view2.findViewById<View>(i)
        if (findViewById == null) {
            return findViewById
        }
        this.viewCache.put(Integer.valueOf(i), findViewById)
        return findViewById
    }

    private fun onNotificationToggled(
        switchPreferenceCompat: SwitchPreferenceCompat?,
        preference: Preference?
    ): Boolean {
        // The switch's own isChecked is the new value after the toggle, so the store follows what
        // the user sees.
        SettingsStore.instance
            .setNotificationEnabled(if (switchPreferenceCompat != null) switchPreferenceCompat.isChecked else false)
        // Returning false lets the preference finish its normal click processing, such as
        // persisting and notifying change listeners.
        return false
    }

    private fun onTrackingToggled(
        switchPreferenceCompat: SwitchPreferenceCompat?,
        preference: Preference?
    ): Boolean {
        SettingsStore.instance
            .setTrackingEnabled(if (switchPreferenceCompat != null) switchPreferenceCompat.isChecked else false)
        return false
    }

    companion object {
        @JvmField
        val encodedKey: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 133)

        @JvmStatic
        fun getInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
