/*
 * Opens SettingsFragment2 in an activity and checks its title, its 32 rows and the label and text
 * of the first row.
 */
package app.chat.format.lambdas;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragment2Test {

    @Test
    public void theInformationListShowsEachLabelOverItsText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SettingsFragment2.newInstance()).commitNow();
        // Runs posted work so the list is laid out before its children are read.
        ShadowLooper.idleMainLooper();

        TextView title = activity.findViewById(R.id.settings_title);
        assertEquals(NativeStringDecoder.decodeString(new byte[]{}, 87), title.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(32, list.getAdapter().getItemCount());
        // Each row shows a label in text1 and its text in text2.
        TextView label = list.getChildAt(0).findViewById(android.R.id.text1);
        TextView text = list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals(NativeStringDecoder.decodeString(new byte[]{}, 71), label.getText().toString());
        assertEquals(activity.getString(R.string.vkd), text.getText().toString());
    }
}
