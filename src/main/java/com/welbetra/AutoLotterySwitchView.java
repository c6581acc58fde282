package com.welbetra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/** The lucky wheel's auto-spin row: the auto spins left, and a switch that turns auto spin on or off. */
public class AutoLotterySwitchView extends LinearLayout {

    private final TextView numView;
    private final SwitchCompat switchView;

    public AutoLotterySwitchView(Context context) {
        this(context, null);
    }

    public AutoLotterySwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        numView = new TextView(context);
        switchView = new SwitchCompat(context);
        addView(numView);
        addView(switchView);
    }

    public void setAutoNum(int num) {
        numView.setText(String.valueOf(num));
    }

    public boolean getAutoLottery() {
        return switchView.isChecked();
    }

    public void setAutoLottery(boolean autoLottery) {
        switchView.setChecked(autoLottery);
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
