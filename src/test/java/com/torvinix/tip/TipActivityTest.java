/*
 * Starts TipActivity with the message tip under the extra key that StringDecoder returns for key
 * 99. It then checks that the text view ps4 shows the message and that clicking anl finishes the
 * activity.
 */
package com.torvinix.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.crypt.strings.StringDecoder;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tip overlay shows the message it is started with and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {
    @Test
    public void showsItsMessageAndClosesOnTheCloseButton() {
        // The key comes from the same decoder call and key number that the activity uses, so the
        // test needs no literal key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipActivity.class)
                .putExtra(StringDecoder.decodeAndDecrypt(new byte[] {}, 99), "tip");
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, intent).setup().get();

        assertEquals("tip", ((TextView) tip.findViewById(R.id.ps4)).getText().toString());
        tip.findViewById(R.id.anl).performClick();
        assertTrue(tip.isFinishing());
    }
}
