/*
 * Reads the shared AppPrefs instance at its defaults, where flag C is true and the timestamp is
 * -1, then sets both and checks that the new values read back.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void flagsAndTimestampKeepTheirDefaultsUntilSet() {
        AppPrefs prefs = AppPrefs.instance;
        assertTrue(prefs.isFlagC());
        assertEquals(-1L, prefs.getTimestamp());

        // The default checks must come first, because these setters change the same shared
        // instance that later reads see.
        prefs.setFlagC(false);
        prefs.setTimestamp(1234L);
        assertFalse(prefs.isFlagC());
        assertEquals(1234L, prefs.getTimestamp());
    }
}
