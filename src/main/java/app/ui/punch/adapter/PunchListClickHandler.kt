/*
 * Reacts to a tap on a list row by launching a PunchItemJob for the tapped record on the default
 * dispatcher, in the page's view model scope, so the job is cancelled when that model is cleared.
 */
package app.ui.punch.adapter

import android.view.View
import androidx.lifecycle.viewModelScope
import app.data.entity.PunchRecord as ListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.history.PunchHistoryViewModel
import app.ui.history.PunchItemJob
import app.ui.selection.SelectionFragment as PunchListPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PunchListClickHandler(
    val viewModelProvider: PunchListPage
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val item = adapter.data[i] as ListItem
        // The page's view model must be a PunchHistoryViewModel, or this cast throws.
        val viewModel = viewModelProvider.viewModel as PunchHistoryViewModel
        viewModel.viewModelScope.launch(Dispatchers.Default, block = PunchItemJob(item, null))
    }
}
