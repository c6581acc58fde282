package app.asset.crypto;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilsTest {

    @Test
    public void markupInAValueIsWrittenAsText() {
        String xml = XmlUtils.toXmlString(Collections.singletonMap("body", "Fish & Chips <large>"));
        assertTrue(xml, xml.contains("Fish &amp; Chips &lt;large&gt;"));
    }
}
