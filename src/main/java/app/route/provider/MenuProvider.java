package app.route.provider;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Pair;

/**
 * Provider for controlling the menu.
 */
public interface MenuProvider extends IProvider {
    /**
     * Sets the list of menu items.
     * 
     * @param items   List of items: Pair(iconResId, title).
     * @param popupId Associated popup entry ID.
     */
    void setMenuItems(List<Pair<Integer, String>> items, int popupId);

    /**
     * Sets a click listener for the menu button.
     */
    void setItemClickListener(View.OnClickListener listener);

    /**
     * Checks if the menu is currently visible.
     */
    boolean isMenuVisible();
}
