package app.net.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.core.AppCore;
import app.net.service.account.api.AccountService;
import app.strings.codec.bytes.ByteStringDecoder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.u.ba.StringDecoder;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Request signing: every request carries the stored values as a Base64 header; the account header is sent
 * only when an account service answers with a signed-in account (none is declared here).
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestInterceptorTest {
    @Test
    public void theStoredValuesAreSignedAndNoAccountHeaderIsSentWithoutAnAccount() throws Exception {
        SigningPreferences.INSTANCE.getPrefs().edit()
                .putString(ByteStringDecoder.decode(new byte[]{}, 251), "dev-1")
                .putString(StringDecoder.decode(new byte[]{}, 85), "pick-2é").commit();
        Headers received = send();
        String signed = received.getFirst(StringDecoder.decode(new byte[]{}, 250));
        String plain = new String(Base64.getDecoder().decode(signed), StandardCharsets.UTF_8);
        assertTrue(plain.contains("dev-1") && plain.contains("pick-2é"));
        assertEquals(Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)), signed);
        assertNull(received.getFirst(StringDecoder.decode(new byte[]{}, 28)));
    }

    public static class SignedIn implements AccountService {
        @Override
        public Account getAccount(Context context) {
            return new Account("token-7", "user-8");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAccountHeaderIsSentAndItsTokenIsNotLogged() throws Exception {
        Field field = AppCore.class.getDeclaredField("services");
        field.setAccessible(true);
        Map<Class<?>, List<Class<?>>> services = (Map<Class<?>, List<Class<?>>>) field.get(null);
        services.put(AccountService.class, new ArrayList<>(List.of(SignedIn.class)));
        Headers received;
        try {
            received = send();
        } finally {
            services.remove(AccountService.class);
        }
        String signed = received.getFirst(StringDecoder.decode(new byte[]{}, 28));
        assertTrue(new String(Base64.getDecoder().decode(signed), StandardCharsets.UTF_8).contains("token-7"));
        assertFalse(ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("token-7") || log.msg.contains("user-8") || log.msg.contains(signed)));
    }

    /** Sends one request through the interceptor to a local server and returns the headers it received. */
    private static Headers send() throws Exception {
        AtomicReference<Headers> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignedRequestInterceptor()).build();
            client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/x").build()).execute().close();
        } finally {
            server.stop(0);
        }
        return received.get();
    }
}
