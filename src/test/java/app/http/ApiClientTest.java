package app.http;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void eachParameterIsAppendedOnce() {
        String url = ApiClient.buildUrl("http://example.com/list", Collections.singletonMap("page", "2"));
        assertEquals(url, 1, url.split("page", -1).length - 1);
    }
}
