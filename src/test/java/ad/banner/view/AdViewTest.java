package ad.banner.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's ad view tells the host's listener how it ended. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    @Test
    public void destroyingTheViewTellsTheListenerItClosed() {
        List<String> heard = new ArrayList<>();
        AdView.create("banner").destroy(new AdEventListener() {
            @Override public void onClicked() { heard.add("clicked"); }
            @Override public void onClosed() { heard.add("closed"); }
        });
        assertEquals(Collections.singletonList("closed"), heard);
    }
}
