package app.base.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingAdapterTest {

    @Test
    public void insertIntoAnAdapterWithoutAListAddsTheItem() {
        BaseBindingAdapter<RecyclerView.ViewHolder, String> adapter =
                new BaseBindingAdapter<RecyclerView.ViewHolder, String>(RuntimeEnvironment.getApplication(), null) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    }
                };
        adapter.insert(0, "a");
        assertEquals(1, adapter.getItemCount());
        assertEquals("a", adapter.getItem(0));
    }
}
