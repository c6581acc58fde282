package app.router.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void aDownloadOfUnknownLengthIsHandedToTheHandler() throws Exception {
        List<String> navigated = new ArrayList<>();
        JsBridgeService handler = new JsBridgeService() {
            @Override
            public Single<StatusResult> resolve(String url) {
                return Single.never();
            }

            @Override
            public void navigate(String url) {
                navigated.add(url);
            }

            @Override
            public void init(Context context) {
            }
        };
        DownloadController controller = new DownloadController();
        // the handler the router would give
        Field field = DownloadController.class.getDeclaredField("handlerLazy");
        field.setAccessible(true);
        field.set(controller, LazyKt.lazyOf(handler));

        // a server that sends no content length: the web view reports -1
        controller.onDownloadStart("https://example.com/app.apk", "agent", null, "application/octet-stream", -1L);
        assertEquals(1, navigated.size());
    }
}
