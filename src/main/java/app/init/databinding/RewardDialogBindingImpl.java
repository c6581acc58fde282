package app.init.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.PrivacyViewModel;

import com.gallaren.treasure.R;

public class RewardDialogBindingImpl extends RewardDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.record_list, 2);
        sViewsWithIds.put(R.id.option_list, 3);
        sViewsWithIds.put(R.id.agree_check_box, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public RewardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RewardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[4], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[1], (RecyclerView) bindings[3], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        linkText.setTag(null);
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
        if (viewModel != null) {
            linkText.setText(viewModel.getAgreementText().getValue());
        }
    }
}
