package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.pay.PayCallback;
import app.pay.order.PayParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "pay for an order" (H5 pay): the order can't be sealed for the pay server here (its cipher key is a
 * hidden string), so no pay page opens and the order ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTaskTest {
    @Test
    public void orderEndsUnpaidWithoutPayPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        PayParams order = new PayParams();
        order.setTitle("gold");
        new ServerRequestTask(activity, order, new PayCallback() {
            public void onSuccess(String msg) {
                heard.add("paid");
            }

            public void onFailure(String msg) {
                heard.add("failed");
            }

            public void onCancel(String msg) {
                heard.add("cancelled");
            }
        }).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), heard);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
