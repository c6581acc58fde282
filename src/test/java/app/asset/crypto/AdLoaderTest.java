package app.asset.crypto;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void aFailedDownloadGivesNoBitmapRatherThanAnEarlierOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            // the bitmap an earlier download left behind
            AdLoader.setCachedBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            assertNull(AdLoader.downloadBitmap("http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png"));
        } finally {
            server.stop(0);
        }
    }
}
