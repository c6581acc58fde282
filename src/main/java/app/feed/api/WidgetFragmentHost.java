package app.feed.api;

import app.ads.api.Result2;
import app.ads.api.ValueConsumer;
import app.feed.api.model.ChannelMessage;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface WidgetFragmentHost {

    boolean isSupported();

    void loadItems(int page, ValueConsumer<Result2<List<Object>>> callback);

    /** 创建 Fragment 实例 */
    Fragment createFragment(int widgetId, String widgetClass);

    void loadAllItems(ValueConsumer<Result2<List<Object>>> callback);

    Fragment createFragmentByName(String fragmentClass, String tag);

    /** 按页加载数据 */
    void loadPageItems(int page, ValueConsumer<Result2<List<ChannelMessage>>> callback);

    void addFragmentItem(ChannelMessage message, int insertPos, ValueConsumer<Result2<List<Object>>> callback);

    /** 是否有自定义小部件 */
    @kotlin.Deprecated(message = "please custom app widget")
    boolean hasCustomWidget();

    @kotlin.Deprecated(message = "please custom app widget")
    boolean hasLegacyWidget();

    /** 检查小部件权限 */
    void checkWidgetPermission(ValueConsumer<Boolean> callback);
}
