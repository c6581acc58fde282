/*
 * Adds no members; all of its behaviour comes from BaseViewModel.
 */
package app.databinding.variant;

import app.viewmodel2.BaseViewModel;

public final class VariantViewModel extends BaseViewModel {
}
