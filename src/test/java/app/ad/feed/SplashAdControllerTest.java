package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;
import ad.banner.view.AdRequest;
import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Pangle splash loads through its position's bidding config. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdControllerTest {
    @Test
    public void aSplashLoadsWhenTheBiddingConfigNamesNoLoadSequence() throws JSONException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        HashMap<String, String> values = new HashMap<>();
        values.put(StringDecoder.decode(new byte[] {}, 224), new JSONObject().put(StringDecoder.decode(new byte[] {}, 250), 1).toString());
        AdRequest request = new AdRequest(values);

        new SplashAdController().loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());
    }
}
