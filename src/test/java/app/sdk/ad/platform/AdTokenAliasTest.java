package app.sdk.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdRequest;
import app.crypt.strings.DecryptBase64String;
import app.crypt.strings.codec.decoder.StringDecoder;
import app.lifecycle.dispatch.ApplicationStateHandler;

import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTokenAliasTest {

    @Test
    public void aDelayedLoadIsDispatchedOnceTheDelayHasPassed() {
        int[] created = {0};
        AdTokenAlias alias = new AdTokenAlias() {
            @Override
            public String getName() {
                return "test";
            }

            @Override
            public void checkAD(AdRequest adRequest) {
            }
        };
        alias.baseRewardVideoAgent = new ApplicationStateHandler() {
            @Override
            public void onCreate(AdRequest request) {
                created[0]++;
            }

            @Override
            public void onResume(AdRequest request) {
            }

            @Override
            public void onPause(AdRequest request) {
            }
        };
        alias.setDelayLoadAdTime(2);
        AdRequest request = new AdRequest(new HashMap<>());
        // the reward video type, as loadAD's dispatch compares it
        request.putParam(DecryptBase64String.decodeAndDecrypt(new byte[] {}, 199),
                StringDecoder.decodeAndDecrypt(new byte[] {}, 30));

        alias.loadAD(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, created[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, created[0]);
    }
}
