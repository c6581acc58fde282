/*
 * Shared abstract androidx ViewModel base that declares no members of its own.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
