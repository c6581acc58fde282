package app.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.PrivacyViewModel;

import com.gallaren.treasure.R;

/** Binding of the reward dialog's layout: the agreement text of its view model, the check box, the two lists and the two buttons. */
public abstract class RewardDialogBinding extends ViewDataBinding {
    public final CheckBox agreeCheckBox;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView linkText;
    public final RecyclerView optionList;
    public final RecyclerView recordList;

    protected PrivacyViewModel mViewModel;

    protected RewardDialogBinding(Object bindingComponent, View root, int localFieldCount, CheckBox agreeCheckBox,
            TextView cancelButton, TextView confirmButton, TextView linkText, RecyclerView optionList,
            RecyclerView recordList) {
        super(bindingComponent, root, localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.linkText = linkText;
        this.optionList = optionList;
        this.recordList = recordList;
    }

    public abstract void setViewModel(PrivacyViewModel viewModel);

    public static RewardDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new RewardDialogBindingImpl(null, inflater.inflate(R.layout.reward_dialog, root, attachToRoot));
    }
}
