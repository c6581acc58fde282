/*
 * Shows a list of four fixed rows in a RecyclerView and, below it, an optional child fragment
 * created by name. setupViews builds the rows, whose click lambdas call into MineViewModel, then
 * wires the adapter and decides whether the fragment container is shown. Two rows read from the
 * current user and fall back to empty text when there is none.
 */
package app.mine.tab

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.util.text.codec.StringCodec
import app.mine.tab.binding.MineTabBinding
import app.ui.base.fragment.BaseBindingFragment
import app.viewmodel2.StateViewModel as MineTabViewModel
import app.service.name.adapter.MineTabAdapter
import app.service.name.model.MineTabItem
import app.service.sport.manager.MineViewModel
import app.sport.util.FragmentUtils
import com.didi.drouter.annotation.Router
import com.gallaren.treasure.R
import com.u.ba.StringDecoder

@Router(path = "/mine/tab")
class MineTabFragment : BaseBindingFragment<MineTabBinding, MineTabViewModel>(R.layout.kex) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the adapter is built on first use in setupViews and the same instance is kept for
     * this fragment.
     */
    val adapter: MineTabAdapter by lazy { MineTabAdapter(R.layout.o5g) }

    override fun setupViews() {
        // If currentUser() is null, the third row's detail is empty and the last row's right text
        // is just "v".
        val tabs= arrayOf(
            MineTabItem(0, title = StringCodec.decode(byteArrayOf(), 187),
                isDetail = true, onClick = { MineViewModel.showSettings() }),
            MineTabItem(
                0,
                title = StringDecoder.decode(byteArrayOf(), 151),
                isDetail = true,
                onClick = { MineViewModel.showMessages() }
            ),
            MineTabItem(
                0,
                title = StringCodec.decode(byteArrayOf(), 66),
                isDetail = true,
                detail = MineViewModel.currentUser()?.findDetail(FragmentUtils.getApplication())?.value
                    ?: "",
                onClick = { MineViewModel.showOrders() },
            ),
            MineTabItem(
                0,
                title = StringCodec.decode(byteArrayOf(), 191),
                rightText = "v" + (MineViewModel.currentUser()?.findDetail(FragmentUtils.getApplication())?.version ?: ""),
                onClick = {
                    val activity = requireActivity() as AppCompatActivity
                    MineViewModel.currentUser()?.open(activity)
                }
            )
        )
        binding.run {
            // addAll copies the array's items into a new mutable ArrayList, and that list is what
            // setData receives.
            val tabsList = arrayListOf<MineTabItem>().apply { addAll(tabs) }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.setData(tabsList)
            adapter.listener = WebClientImpl.INSTANCE
            val fragmentManager = childFragmentManager
            val fragmentName =
                StringDecoder.decode(byteArrayOf(), 242)
            // createFragment may return null; the container is then GONE so it takes no space,
            // otherwise VISIBLE and filled through the child manager, which ties the child to this
            // fragment's lifecycle.
            FragmentUtils.createFragment(fragmentContainer.context, fragmentName)?.also {
                this.fragmentContainer.visibility = View.VISIBLE
                FragmentUtils.replaceFragment(fragmentManager, fragmentContainer.id, it)
            } ?: run {
                this.fragmentContainer.visibility = View.GONE
            }
        }
    }

    override fun createViewModel(): MineTabViewModel {
        // Scoping the provider to this fragment keeps one view model instance across configuration
        // changes.
        return ViewModelProvider(this)[MineTabViewModel::class.java]
    }
}
