package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request signing: the signature covers the non-empty parameters in key order, not their insertion order. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {
    private static String sign(Map<String, String> params) {
        return RequestSigner.buildSignedQuery(new HashMap<>(params));
    }

    @Test
    public void emptyValuesAndOrderDoNotChangeTheSignatureButValuesDo() {
        String signature = sign(Map.of("b", "2", "a", "1"));

        assertEquals(signature, sign(Map.of("a", "1", "b", "2", "c", "")));
        assertEquals(signature.toUpperCase(), signature);
        assertNotEquals(signature, sign(Map.of("a", "1", "b", "3")));
    }
}
