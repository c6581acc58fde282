package app.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {

    @Test
    public void aGetSendsEachParameterOnce() throws Exception {
        AtomicReference<String> requested = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.set(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpClientManager.getInstance().getSyncWithParams(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/list", Collections.singletonMap("page", "2"));
        } finally {
            server.stop(0);
        }
        assertEquals(requested.get(), 1, requested.get().split("page", -1).length - 1);
    }
}
