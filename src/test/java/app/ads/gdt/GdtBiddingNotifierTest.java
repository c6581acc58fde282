package app.ads.gdt;

import ad.banner.view.AdRequest;

import android.util.SparseArray;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GDT's bid notices for a request: one whose ad is no longer kept is passed over. */
@RunWith(RobolectricTestRunner.class)
public class GdtBiddingNotifierTest {
    @Test
    public void aRequestWithNoKeptAdIsPassedOver() {
        AdRequest request = new AdRequest(new HashMap<>());
        GdtBiddingNotifier notifier = new GdtBiddingNotifier();
        notifier.reportWin(new SparseArray<>(), request);
        notifier.reportLoss(new SparseArray<>(), request);
    }
}
