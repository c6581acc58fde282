/*
 * Publishes an AppConfig through SyncViewModel, then opens the ChargeRecord page and reads its
 * list. It checks the row count, the text of the tab row and the per-type counts of the messages.
 * The shared result is cleared after each test.
 */
package app.chat.format.debug.lambdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.api.message.ApiResponse;
import app.cache.monitor.config.AppConfig;
import app.cache.monitor.environment.platform.LoadingMessage;
import app.cache.monitor.environment.platform.TabConfig;
import app.crypt.strings.core.internal.StringDecoder;
import app.factory.SyncViewModel;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChargeRecordTest {

    /**
     * Builds a message that has only its type set.
     */
    private static LoadingMessage message(String type) {
        LoadingMessage message = new LoadingMessage();
        message.setMsgType(type);
        return message;
    }

    /**
     * SyncViewModel is a shared singleton, so its value is cleared to keep this config out of
     * later tests.
     */
    @After
    public void forgetTheConfig() {
        SyncViewModel.getInstance().getResult().setValue(null);
    }

    @Test
    public void theConfigPageShowsTheLoadedConfigsTabsAndMessageCounts() {
        TabConfig tabs = new TabConfig();
        TabConfig.SdkTab feed = new TabConfig.SdkTab();
        feed.setType("feed");
        tabs.setTab2(feed);
        AppConfig config = new AppConfig();
        config.setTabConfig(tabs);
        config.setWinMsgs(Arrays.asList(message("coin"), message("coin"), message("tip")));
        // The config is set before the fragment is added, so the page finds it already loaded when
        // it starts.
        SyncViewModel.getInstance().getResult().setValue(new ApiResponse<>(config));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ChargeRecord.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(14, list.getAdapter().getItemCount());
        // The row at child index 2 shows the tab config; tabs that were not set appear as "null"
        // and tab2 appears as "feed".
        String tabRow = ((TextView) list.getChildAt(2).findViewById(android.R.id.text2)).getText().toString();
        assertEquals(StringDecoder.decodeAndDecrypt(new byte[]{}, 122) + "null" + StringDecoder.decodeAndDecrypt(new byte[]{}, 170)
                + "feed" + StringDecoder.decodeAndDecrypt(new byte[]{}, 177) + "null"
                + NativeStringDecoder.decodeString(new byte[]{}, 112) + "null}", tabRow);
        // Scrolling lays out the row at adapter position 6; child indices need not match adapter
        // positions, so the loop finds it by adapter position.
        list.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        String groupRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == 6) {
                groupRow = ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getText().toString();
            }
        }
        String count = StringDecoder.decodeAndDecrypt(new byte[]{}, 237);
        // Three messages in all, so the row starts with its prefix followed by 3; "coin" appears
        // twice and "tip" once.
        assertTrue(groupRow, groupRow.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 207) + "3")
                && groupRow.contains("coin" + count + "2") && groupRow.contains("tip" + count + "1"));
    }
}
