/*
 * Checks that the cache keeps one row per key across value types, that the row keeps its first
 * creation time, and that deleting works.
 */
package app.cache.store2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {
    @Test
    public void valuesOfOneKeyShareARowThatKeepsItsFirstCreationTime() {
        CacheStore.RxCache rx = CacheStore.INSTANCE.getRx();
        KeyValueEntity first = rx.putCounterAsync("k", 3).blockingGet();
        // Writing a string under the same key updates the row that the counter created.
        rx.putStringAsync("k", "text").blockingGet();

        assertEquals("text", rx.getStringAsync("k").blockingGet());
        // The row exists but now holds text, so 0 comes back rather than the default 7; a key with
        // no row does give 7.
        assertEquals(0, (int) rx.getIntAsync("k", 7).blockingGet());
        assertEquals(first.getCreatedAt(), rx.getEntryAsync("k").blockingGet().getCreatedAt());
        assertEquals(7, (int) rx.getIntAsync("missing", 7).blockingGet());
        assertTrue(rx.delete("k").blockingGet());
        // A second delete finds no row and reports false.
        assertFalse(rx.delete("k").blockingGet());
        assertTrue(rx.getEntryAsync("k").isEmpty().blockingGet());
    }
}
