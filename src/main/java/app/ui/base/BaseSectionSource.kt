package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The view model of a section page: it posts the page's loading/content/error state. */
open class BaseSectionSource : ViewModel() {
    protected val state = MutableLiveData<PrivateCtorBase>()

    fun channel(): LiveData<PrivateCtorBase> = state

    private val disposables = CompositeDisposable()

    /** Keeps [d] until the view model is cleared. */
    fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
