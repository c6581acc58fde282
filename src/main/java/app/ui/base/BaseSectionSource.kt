package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The view model of a section page: it posts the page's loading/content/error state. */
open class BaseSectionSource : ViewModel() {
    protected val state = MutableLiveData<PrivateCtorBase>()

    fun channel(): LiveData<PrivateCtorBase> = state
}
