/*
 * Checks that Base642 encodes a UTF-8 sample to exactly the text of java.util.Base64's standard
 * encoder, then decodes it back to the same bytes.
 */
package app.asset.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base642Test {

    @Test
    public void encodesAndDecodesLikeTheStandardAlphabet() {
        // The 11 bytes leave a remainder of two after groups of three, so the match covers one
        // padding character.
        byte[] raw = "steps:10000".getBytes(StandardCharsets.UTF_8);
        String encoded = Base642.encode(raw);
        assertEquals(java.util.Base64.getEncoder().encodeToString(raw), encoded);
        assertArrayEquals(raw, Base642.decode(encoded));
    }
}
