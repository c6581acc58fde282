/*
 * Supplies one fixed drawable resource id as this source's icon.
 */
package com.me.icon;

import app.ui.icons.base.IconSource;

import com.gallaren.treasure.R;

public final class IconProvider extends IconSource {
    @Override
    public int getIconRes() {
        return R.drawable.h_8;
    }
}
