package com.ixletro.sdk;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import app.state.gate.StateGate;
import com.gallaren.treasure.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GoldViewTest {
    @Test
    public void countsUpToTheGoldAndHidesInGatedMode() {
        @SuppressWarnings("unchecked")
        MutableLiveData<Boolean> gate = (MutableLiveData<Boolean>) StateGate.INSTANCE.stateLiveData();
        Boolean before = gate.getValue();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.lci, "#FFF3C4").build();
            gate.setValue(false);
            GoldView view = new GoldView(activity, attrs);
            assertEquals(View.VISIBLE, view.getVisibility());

            view.setUserGold(120);
            ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
            assertEquals("120", ((TextView) view.findViewById(R.id.qes)).getText().toString());

            gate.setValue(true);
            assertEquals(View.GONE, new GoldView(activity, attrs).getVisibility());
        } finally {
            gate.setValue(before);
        }
    }
}
