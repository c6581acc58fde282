package app.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gallaren.treasure.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerConfigTest {

    @Test
    public void theHeadlineStaysHiddenWhenTheConfigTurnsTheTextOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerConfig config = BannerConfig.getInstance();
        config.setShowAdLocal(true);
        config.setTextVisible(false);
        try {
            View banner = config.createBannerView(activity, false, false);
            activity.setContentView(banner);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

            String heading = activity.getString(R.string.pez);
            ViewGroup labels = banner.findViewById(R.id.x3t);
            int checked = 0;
            for (int i = 0; i < labels.getChildCount(); i++) {
                View child = labels.getChildAt(i);
                if (child instanceof TextView && heading.equals(((TextView) child).getText().toString())) {
                    assertEquals(View.GONE, child.getVisibility());
                    // the subtitle follows the headline
                    assertEquals(View.GONE, labels.getChildAt(i + 1).getVisibility());
                    checked++;
                }
            }
            assertEquals(1, checked);
        } finally {
            config.setShowAdLocal(false);
            config.setTextVisible(true);
        }
    }
}
