package app.ui.punch.adapter

import android.view.View
import androidx.lifecycle.viewModelScope
import app.data.entity.ListItem
import app.listkit.adapter.base.quick.BaseListAdapter
import app.listkit.adapter.base.quick.listener.OnItemClickListener
import app.ui.history.PunchHistoryViewModel
import app.ui.history.PunchItemJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PunchListClickHandler(
    val viewModelProvider: PunchListPage
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseListAdapter,
        view: View,
        i: Int
    ) {
        val item = adapter.data[i] as ListItem
        val viewModel = viewModelProvider.getViewModel() as PunchHistoryViewModel
        viewModel.viewModelScope.launch(Dispatchers.Default, block = PunchItemJob(item, null))
    }
}
