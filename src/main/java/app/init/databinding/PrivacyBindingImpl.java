/*
 * Fills the privacy dialog from PrivacyViewModel. Setting the view model marks bit 0 dirty and
 * requests a rebind. executeBindings then clears the flags and copies the view model's three
 * LiveData values into the title, summary and version texts. The dirty flags are only read or
 * written under the object's lock.
 */
package app.init.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.menu2.PrivacyViewModel;

import com.gallaren.treasure.R;

public class PrivacyBindingImpl extends PrivacyBinding {
    /**
     * Views with ids but no expressions, keyed to their slot in the bindings array; slots 1 to 3
     * become checkBox, confirmButton and refuseButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
        sViewsWithIds.put(R.id.refuse_button, 3);
    }

    private final TextView versionView;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 to 3 the views above, and 4, 5 and 6 the title, summary
        // and version texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4]);
        this.versionView = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        summaryView.setTag(null);
        titleView.setTag(null);
        versionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PrivacyViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0 alone, the one flag this binding uses, replacing the all-ones start
            // value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof PrivacyViewModel) {
            setViewModel((PrivacyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PrivacyViewModel viewModel = mViewModel;
        // With no view model the texts keep what they already show.
        if (viewModel != null) {
            // The values are read once, not observed, so a later change reaches the texts only
            // after setViewModel or invalidateAll.
            titleView.setText(viewModel.getDescriptionText().getValue());
            summaryView.setText(viewModel.getAgreementText().getValue());
            versionView.setText(viewModel.getAppInfoText().getValue());
        }
    }
}
