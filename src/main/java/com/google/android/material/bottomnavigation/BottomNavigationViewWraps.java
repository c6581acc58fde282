/*
 * Empties a BottomNavigationView's menu view in place: clears each item's overlay and the menu
 * view's own overlay, removes every item view and any pending disappearing children, then logs the
 * remaining child count, which should be zero.
 */
package com.google.android.material.bottomnavigation;

import app.log.core.Log2;

/**
 * 封装类：用于清理 BottomNavigationView 的 menuView 和覆盖层
 */
public final class BottomNavigationViewWraps {

    private BottomNavigationViewWraps() { }

    public static void cleanMenuView(BottomNavigationView mMainNavigation) {
        int childCount = mMainNavigation.menuView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mMainNavigation.menuView.getChildAt(i).getOverlay().clear();
        }

        mMainNavigation.menuView.getOverlay().clear();
        mMainNavigation.menuView.removeAllViews();
        mMainNavigation.menuView.clearDisappearingChildren();

        Log2.verbose("##### recreate " + mMainNavigation.menuView.getChildCount());
    }
}
