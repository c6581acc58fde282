package app.mine.tab;

import android.view.View;
import androidx.annotation.NonNull;
import app.service.name.model.MineTabItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** The profile tab's row taps: a tapped row does what it was given to do. */
public final class WebClientImpl implements OnItemClickListener {
    public static final WebClientImpl INSTANCE = new WebClientImpl();

    private WebClientImpl() {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ((MineTabItem) adapter.getItem(position)).getOnClick().invoke();
    }
}
