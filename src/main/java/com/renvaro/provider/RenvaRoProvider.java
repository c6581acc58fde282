/*
 * IconProvider subclass that supplies one fixed drawable resource as its icon.
 */
package com.renvaro.provider;

import app.ui.widget.icon.IconProvider;

import com.gallaren.treasure.R;

public final class RenvaRoProvider extends IconProvider {
    @Override public int getIconResId() { return R.drawable.yke; }
}
