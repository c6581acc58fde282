/*
 * Adds nothing to BaseViewModel; its Factory makes a new WebViewModel whatever class is asked for,
 * with an unchecked cast.
 */
package app.web.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.BaseViewModel

/** The web page's view model. */
class WebViewModel : BaseViewModel() {
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = WebViewModel() as T
    }
}
