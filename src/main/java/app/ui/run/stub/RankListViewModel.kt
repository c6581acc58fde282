package app.ui.run.stub

import app.viewmodel2.BaseViewModel

/** The ranking page's view model: the list itself comes from TreasureViewModel. */
class RankListViewModel : BaseViewModel()
