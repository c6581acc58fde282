/*
 * Final BaseViewModel subclass with no members; all behaviour is inherited.
 */
package app.viewmodel2;

public final class StateViewModel extends BaseViewModel {
}
