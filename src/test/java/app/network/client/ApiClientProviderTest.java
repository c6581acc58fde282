package app.network.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import app.logging4.LogTree;
import app.logging4.TreeLoggerImpl;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

/** A service made by ApiClientProvider sends the client header and, by default, does not follow a redirect. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientProviderTest {
    interface Hello {
        @GET("hello")
        Call<Map<String, Object>> hello();

        @GET("hello")
        Call<Map<String, Object>> helloAs(@Header("Authorization") String auth);
    }

    @Test
    public void theLogCarriesNoAuthHeaderNorBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"answer\":\"body-42\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        List<String> logged = new CopyOnWriteArrayList<>();
        LogTree printer = TreeLoggerImpl.getInstance().getValue();
        TreeLoggerImpl.getInstance().resetValue((priority, tag, msg, t) -> logged.add(msg));
        try {
            Hello hello = ApiClientProvider.INSTANCE.createService(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/", Hello.class, false, false);
            assertEquals("body-42", hello.helloAs("Bearer token-7").execute().body().get("answer"));
            assertFalse(logged.stream().anyMatch(msg -> msg.contains("token-7") || msg.contains("body-42")));
        } finally {
            TreeLoggerImpl.getInstance().resetValue(printer);
            server.stop(0);
        }
    }

    @Test
    public void aRedirectIsReturnedNotFollowed() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        List<String> headerValues = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.getRequestHeaders().values().forEach(headerValues::addAll);
            exchange.getResponseHeaders().add("Location", "/elsewhere");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            Hello hello = ApiClientProvider.INSTANCE.createService(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/", Hello.class, false, false);
            Response<Map<String, Object>> response = hello.hello().execute();

            assertEquals(302, response.code());
            assertEquals(List.of("/hello"), paths);
            assertTrue(headerValues.stream().anyMatch(v -> v.endsWith(Build.VERSION.SDK_INT + ";")));
        } finally {
            server.stop(0);
        }
    }
}
