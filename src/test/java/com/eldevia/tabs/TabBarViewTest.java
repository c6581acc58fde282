package com.eldevia.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.databinding.layout4.GpxBinding;
import app.databinding.variant.StepCardService;
import app.databinding10.TabManager;
import app.state.gate.StateGate;
import app.ui.tabs.FragmentTab;
import com.gallaren.treasure.R;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import androidx.lifecycle.MutableLiveData;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabBarViewTest {

    private static List<Integer> visibleTabs() {
        List<Integer> shown = new ArrayList<>();
        for (FragmentTab tab : TabManager.Companion.getInstance().getVisibleTabs()) {
            shown.add(tab.getLimit());
        }
        return shown;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGateSwitchesTheTabSetAndTheTabBarShowsIt() {
        // gate closed: the menu and account tabs, not the gated step tab
        assertEquals(Arrays.asList(10001, 90100, 10002, 90200), visibleTabs());
        StateGate.INSTANCE.start();
        ShadowLooper.idleMainLooper();
        try {
            theGatedTabBar();
        } finally {
            // the gate is process-wide: closed again for the tests that follow
            ((MutableLiveData<Boolean>) StateGate.INSTANCE.stateLiveData()).setValue(false);
        }
    }

    private void theGatedTabBar() {
        assertEquals(Arrays.asList(10001, 10086, 10002), visibleTabs());

        // (the account tab's page, on BaseVmBindingFragment, can't create its view: the gated set has none)
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GpxBinding binding = GpxBinding.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        binding.contentView.attachListener(null);
        ShadowLooper.idleMainLooper();

        TabLayout tabs = binding.contentView.findViewById(R.id.jzr_tabs);
        assertEquals(3, tabs.getTabCount());
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.p8c_text);
        assertEquals(new StepCardService().getTitle(), title.getText().toString());
    }
}
