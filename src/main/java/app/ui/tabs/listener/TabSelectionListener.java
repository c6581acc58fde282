package app.ui.tabs.listener;

import com.google.android.material.tabs.TabLayout;

import app.sport.model.TabItem;

/**
 * @description: 标签选项卡的选中状态监听
 */
public interface TabSelectionListener {
    /**
     * 标签被选中时的回调
     * @param tabItem 标签数据
     * @param tab 标签视图的粘合层
     */
    void onTabSelected(TabItem tabItem, TabLayout.Tab tab);

    /**
     * 标签未被选中时的回调
     * @param tabItem 标签数据
     * @param tab 标签视图的粘合层
     */
    void onTabUnselected(TabItem tabItem, TabLayout.Tab tab);

    /**
     * 标签重新被选中时的回调
     * @param tabItem 标签数据
     * @param tab 标签视图的粘合层
     */
    void onTabReselected(TabItem tabItem, TabLayout.Tab tab);
}
