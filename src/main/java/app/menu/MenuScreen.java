/*
 * View model with no state or behaviour beyond BaseViewModel.
 */
package app.menu;

import app.viewmodel2.BaseViewModel;

public  final class MenuScreen extends BaseViewModel {
}
