package app.cache.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.sun.net.httpserver.HttpServer;

import fullscreen.appContext.AesUtil.TaskEventBus;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    @Test
    public void aServerThatAnswersTheRangeWithTheWholeFileStartsTheDownload() throws Exception {
        byte[] body = "the whole file".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AtomicInteger firstType = new AtomicInteger(-1);
        CountDownLatch answered = new CountDownLatch(1);
        TaskEventBus.Listener listener = event -> {
            if (event.taskId == 7 && firstType.compareAndSet(-1, event.type)) {
                answered.countDown();
            }
        };
        TaskEventBus.getInstance().register(listener);
        Context context = RuntimeEnvironment.getApplication();
        DownloadWorker worker = new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        try {
            worker.downloadFile("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk",
                    context.getFilesDir().getPath(), 7, "d", "t", false, false, 1, 1, null);
            assertTrue(answered.await(30, TimeUnit.SECONDS));
        } finally {
            TaskEventBus.getInstance().unregister(listener);
            server.stop(0);
        }
        // 0 is "started"; a failed download posts 3 first
        assertEquals(0, firstType.get());
    }
}
