package app.crashlog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void aFixedHeightViewNotYetLaidOutGrowsByTheStatusBar() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        StatusBarUtils.INSTANCE.applyStatusBarPadding(app, view);
        assertEquals(120 + StatusBarUtils.INSTANCE.getStatusBarHeight(app), view.getLayoutParams().height);
    }
}
