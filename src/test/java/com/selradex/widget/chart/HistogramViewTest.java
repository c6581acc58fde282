package com.selradex.widget.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.core2.AppHolder;
import app.progress.adapter.LabeledValue;
import app.ui.fragment2.DateUtils;
import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistogramViewTest {

    /** A chart on screen whose first day has 1200 steps. */
    private static HistogramView chartWithFirstDayAt1200() {
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistogramView chart = new HistogramView(activity);
        activity.setContentView(chart);
        // a day's label as the chart formats it (its date pattern is hidden, so every day has the same label)
        String day = DateUtils.INSTANCE.formatDate(chart.getHistogramData().get(0).getTimestamp(),
                NativeStringDecoder.decodeString(new byte[]{}, 117));
        chart.setList(List.of(new LabeledValue(day, 1200)));
        return chart;
    }

    @Test
    public void aDaysStepsFillItsBarAndTheWeeksTotal() {
        HistogramView chart = chartWithFirstDayAt1200();
        ShadowLooper.idleMainLooper();

        RecyclerView bars = chart.findViewById(R.id.rv_histogram);
        assertEquals(7, bars.getChildCount());
        assertEquals("1200", ((TextView) bars.getChildAt(0).findViewById(R.id.value_text)).getText().toString());
        assertEquals("0", ((TextView) bars.getChildAt(1).findViewById(R.id.value_text)).getText().toString());
        assertTrue(((TextView) chart.findViewById(R.id.tv_summary)).getText().toString().contains("1200)"));
    }

    @Test
    public void aNewListWithoutADayClearsThatDay() {
        HistogramView chart = chartWithFirstDayAt1200();
        chart.setList(List.of(new LabeledValue("no such day", 5)));

        assertEquals(0, chart.getHistogramData().get(0).getProgress());
    }
}
