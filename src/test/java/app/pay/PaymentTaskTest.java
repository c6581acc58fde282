/*
 * Runs PaymentTask against a local HTTP server whose base URL is stored in DeviceInfo, so the
 * order request reaches this machine. The server records each request path and answers every
 * request with a JSON object of two entries, the number 200 and the text "order", under keys
 * decoded by StringDecoder. The task runs synchronously through a direct executor, the main looper
 * is then drained so the callback fires, and the test checks that exactly one request was made and
 * that only the failure callback was heard.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.crypt.strings.codec.impl.StringDecoder;
import app.pay.order.PayParams;

import com.jni.strings.NativeStringDecoder;
import com.sun.net.httpserver.HttpServer;
import com.welbetra.DeviceInfo;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "pay for an order" (Alipay app pay): the order server on this machine hands out the order, the
 * Alipay stand-in pays nothing, and the order ends unpaid: the callback hears the failure of the paid check.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTaskTest {
    @Test
    public void orderFromServerEndsUnpaid() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // base URL is built below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = new JSONObject(Map.of(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), 200,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 38), "order")).toString().getBytes(StandardCharsets.UTF_8);
            // Passing body.length sets a fixed-length response, so exactly that many bytes are
            // written before the exchange is closed.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The base URL ends in a slash, and every path under it falls into the catch-all "/"
            // context, which records it.
            DeviceInfo.putJsonValue(NativeStringDecoder.decodeString(new byte[]{}, 129),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> heard = new ArrayList<>();
            PayParams order = new PayParams();
            order.setTitle("gold");
            order.setCount(600);
            new PaymentTask(activity, order, new PayCallback() {
                public void onSuccess(String msg) {
                    heard.add("paid");
                }

                public void onFailure(String msg) {
                    heard.add(msg);
                }

                public void onCancel(String msg) {
                    heard.add("cancelled");
                }
            }).executeOnExecutor(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, requests.size());
            // One recorded request means the order was fetched once, and a list holding one
            // decoded message means onFailure fired alone, with neither onSuccess nor onCancel
            // called.
            assertEquals(List.of(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)), heard);
        } finally {
            server.stop(0);
        }
    }
}
