/*
 * Round-trips text through FileHelper in the app's files directory: writeText to a nested path
 * returns true and readFile gives back the same text, while readFile of a file that was never
 * written returns null rather than throwing.
 */
package app.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {

    @Test
    public void writtenTextIsReadBackAndAMissingFileReadsAsNothing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        String path = new File(dir, "sub/data.json").getPath();

        assertTrue(FileHelper.INSTANCE.writeText(path, "{\"a\":1}"));
        assertEquals("{\"a\":1}", FileHelper.INSTANCE.readFile(path));
        assertNull(FileHelper.INSTANCE.readFile(new File(dir, "none.json").getPath()));
    }
}
