package app.ui.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.welbetra.AutoLotterySwitchView;

/** Binding of the lucky wheel page's settings block (auto spin, pattern, awards, records), written like the generated ones. */
public abstract class LotterySettingsBinding extends ViewDataBinding {
    @NonNull public final SwitchCompat switchAutoLottery;
    @NonNull public final TextView tvPattern;
    @NonNull public final TextView tvAward;
    @NonNull public final TextView tvRecord;
    @NonNull public final AutoLotterySwitchView lotteryView;

    public LotterySettingsBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat switchAutoLottery,
            TextView tvPattern, TextView tvAward, TextView tvRecord, AutoLotterySwitchView lotteryView) {
        super(bindingComponent, root, localFieldCount);
        this.switchAutoLottery = switchAutoLottery;
        this.tvPattern = tvPattern;
        this.tvAward = tvAward;
        this.tvRecord = tvRecord;
        this.lotteryView = lotteryView;
    }
}
