/*
 * Hosts one fragment chosen by a string extra. On first creation it resolves the extra through
 * loadFragment and shows the result in the content view; when nothing resolves, it pops the back
 * stack or finishes. BaseBindingActivity receives the s46 layout and a StateViewModel from
 * ViewModelProvider.
 */
package com.velravio

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.crypt.strings.StringDecoder
import app.databinding5.HostBinding
import app.fragment.ui.loadFragment
import app.ui.base.fragment.BaseBindingActivity
import app.ui.fragment2.FragmentNavigator
import app.viewmodel2.StateViewModel
import com.jni.strings.NativeStringDecoder
import com.gallaren.treasure.R

class HostActivity : BaseBindingActivity<HostBinding, StateViewModel>(R.layout.s46) {

    override fun createViewModel(): StateViewModel = ViewModelProvider(this).get(StateViewModel::class.java)

    override fun onInitView(savedInstanceState: Bundle?) {
        // Runs only on first creation, because after recreation the fragment manager restores the
        // shown fragment itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val target = intent.getStringExtra(StringDecoder.decodeAndDecrypt(byteArrayOf(), 72))
            val fragment = target?.let { loadFragment(this, it) }
            if (fragment != null) {
                FragmentNavigator.showFragment(supportFragmentManager,fragment, containerId)
            } else {
                popFragmentOrFinish()
            }
        }
    }

    /**
     * Pops one back stack entry if any exist and otherwise finishes; with an empty stack, as on
     * first launch, a failed lookup closes the activity.
     */
    fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    val containerId: Int
        get() = android.R.id.content

    companion object Marker {
        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 74)
            StringDecoder.decodeAndDecrypt(byteArrayOf(), 3)
        }
    }
}
