/*
 * Gates the UI on launch readiness. Once the activity is created, it asks LaunchBridge off the
 * main thread and either starts a preload or removes itself. Removal sets -2 on the lazily created
 * IntLiveData, which observeDialogResult exposes as an Observable, and then commits a remove
 * transaction.
 */
package app.ui.consent

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.base.BaseFragment2
import app.launch.bridge.LaunchBridge
import app.lifecycle.data.IntLiveData
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyGateFragment : BaseFragment2() {

    /**
     * Starts false, so the first onResume only arms it. For example, the first resume leaves the
     * fragment in place, and the second finds true and removes it.
     */
    private val resumeSkipFlag = AtomicBoolean(false)

    private val presenterLazy2 = lazy { IntLiveData(this) }
    private fun getPresenter() = presenterLazy2.value

    override val layoutId: Int = 0

    override fun onViewReady() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        launchConsentCheck()
    }

    private fun launchConsentCheck() {
        getFragmentScope().launch(Dispatchers.Default) {
            val alreadyReady = withContext(Dispatchers.Default) { LaunchBridge.isReady() }
            if (!alreadyReady) {
                // Not ready yet — begin preloading.
                LaunchBridge.preload(requireContext())
            } else {
                // Already ready — dismiss this gate fragment immediately, on the main thread.
                withContext(Dispatchers.Main) { removeFromManager() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun observeDialogResult(
        fragmentManager: FragmentManager,
        key: String
    ): Observable<Int> {
        return getPresenter().observe(fragmentManager, key, this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first one removes this fragment.
        if (resumeSkipFlag.compareAndSet(true, false)) {
            removeFromManager()
        }
        resumeSkipFlag.set(true)
    }

    private fun removeFromManager() {
        getPresenter().setValue(-2)
        val tx = parentFragmentManager.beginTransaction()
        tx.remove(this)
        tx.commit()
    }
}
