package app.cache.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import fullscreen.appContext.AesUtil.TaskEventBus;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadSchedulerTest {
    @Test
    public void aSubmittedDownloadRequestsTheUrlAndReportsItsFailure() throws Exception {
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        CountDownLatch finished = new CountDownLatch(1);
        TaskEventBus.getInstance().register(event -> {
            if (event.type == 3) {
                finished.countDown();
            }
        });
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            DownloadScheduler.getInstance(context).submit(new DownloadScheduler.TaskInfo(url).setStamp("t").setCategory("n"));
            for (int i = 0; i < 600 && !finished.await(100, TimeUnit.MILLISECONDS); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, finished.getCount());
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("/app.apk"), requested);
    }
}
