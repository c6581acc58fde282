package app.databinding10;

import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import app.ui.tabs.FragmentTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    @Test
    public void aTabKeepsTheFragmentAttachedToItAcrossReads() {
        TabManager manager = new TabManager();
        Fragment fragment = new Fragment();
        manager.getVisibleTabs().get(0).setFragment(fragment);
        FragmentTab first = manager.getVisibleTabs().get(0);
        assertSame(fragment, first.getFragment());
    }
}
