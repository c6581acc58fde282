/*
 * Starts a JDK HttpServer on a free loopback port. It records one request header, whose name is
 * decoded, and answers with a small JSON body. The test calls it through a Retrofit service made
 * by HttpServiceFactory after setting a user token.
 */
package app.binding.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.crypt.strings.StringDecoder;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.rxjava3.core.Single;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceFactoryTest {

    interface Hello {
        @GET("hello")
        Single<Map<String, Object>> hello();
    }

    @Test
    public void aServiceSendsTheUserTokenAndParsesTheAnswer() throws Exception {
        AtomicReference<String> token = new AtomicReference<>();
        String header = StringDecoder.decodeAndDecrypt(new byte[]{}, 143);
        // Port 0 lets the system pick a free port, which is read back from getAddress when
        // building the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            token.set(exchange.getRequestHeaders().getFirst(header));
            byte[] body = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HttpServiceFactory.init(RuntimeEnvironment.getApplication());
            HttpServiceFactory.setToken("abc");
            Hello hello = HttpServiceFactory.createService(Hello.class,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/", true, false);

            // The parsed map holds the JSON number as the Double 1.0, so the check compares
            // against 1.0.
            assertEquals(1.0, hello.hello().blockingGet().get("ok"));
            // The header only has to end with the token, which leaves room for text before it.
            assertTrue(token.get().endsWith("abc"));
        } finally {
            // stop(0) in finally shuts the server down at once, even when an assert fails.
            server.stop(0);
        }
    }
}
